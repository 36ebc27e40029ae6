/*
 * Shows the "a5" extra, the message MyBroadcastReceiver puts into its notification, in one text
 * view; a missing extra shows "null".
 */
package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class ServiceAdapter  extends Activity 
{
    public String receivedData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forservicescreen);
		receivedData = getIntent().getStringExtra("a5");
		Log.v("Retrieved Data:",""+receivedData);
		TextView textView1=(TextView)findViewById(R.id.text1);
		textView1.setText(receivedData);
	}
}

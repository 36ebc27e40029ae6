/*
 * Displays a one-line message with the count of jobs updated today, taken from the "a5" string
 * extra of the launching intent.
 */
package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class DefaultServiceAdapter extends Activity {

	public String updateCount;
	public Context appContext;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forservicescreen);
		appContext=this.getApplicationContext();
		
		updateCount=getIntent().getStringExtra("a5"); 
		Log.v("Retrieved Data:", updateCount+"");
		TextView displayView = (TextView) findViewById(R.id.text1) ;
		// Example: an extra of "12" shows "Today 12  total new jobs updated. Have a look!"; a
		// missing extra appears as "null".
		displayView.setText("Today "+updateCount + "  total new jobs updated. Have a look!");
		
	}
}

/*
 * Shows the "key" string extra in a single text view and finishes as soon as it is paused, so
 * leaving the screen closes it.
 */
package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PushMessages extends Activity {
	TextView messageView;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_notification);
		messageView=(TextView)findViewById(R.id.lblMessage);
		String message = getIntent().getStringExtra("key");
		messageView.setText(message);
	  	 		 	}
	   @Override
	      protected void onPause() 
	       {
	                super.onPause();
	                finish();
	   	   	    }
}

/*
 * Handles the rate-the-app dialog button by opening the app's store page, falling back to an
 * in-app web view if no app can open the link.
 */
package com.pelvivel.govtvacancies;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

class RateAppClickListener implements DialogInterface.OnClickListener 
{
	final MainActivity mainActivity;
	
	RateAppClickListener(MainActivity mainActivity) 
	{
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		ConnectionDetector detector = new ConnectionDetector(mainActivity);
			
		// Offline, it only shows a toast and then finishes.
		if(detector.isConnected())
			 	
		{
			try
			{
				mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.pelvivel.govtvacancies")));
				// Reached only after startActivity succeeds, so a failed launch never marks the
				// app rated.
				mainActivity.markAppRated();		
			}
			catch(ActivityNotFoundException exception)
			{		
				mainActivity.webView = new WebView(mainActivity);
		        mainActivity.webView.loadUrl("https://play.google.com/store/apps/details?id=com.pelvivel.govtvacancies");
		        mainActivity.setContentView(mainActivity.webView);
		        // Returns early so the activity stays open to show the web view instead of
		        // finishing.
		        return;
			}				
		}
		else
			Toast.makeText(mainActivity, "No Network Connection!",
					Toast.LENGTH_SHORT).show();
	           
		mainActivity.finish();
	}
}

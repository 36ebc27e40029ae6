/*
 * Handles the subscribe button: unless the user is already subscribed to the current category, it
 * shows the subscribe dialog.
 */
package com.pelvivel.govtvacancies;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class SubscribeClickListener implements View.OnClickListener 
{
	final JobsList jobsList;
	
	SubscribeClickListener(JobsList jobsList) 
	{
		this.jobsList = jobsList;
	}
	
	@Override
	public void onClick(View arg0) 
	{
		// An empty category means nothing is selected, so the click does nothing.
		if(!JobsList.currentCategory.equals("")){
    		
    		jobsList.preferences = jobsList.getSharedPreferences("subscriptionDetails", Context.MODE_PRIVATE);
    		
    		// Subscriptions are stored under the category name; "notexist" marks an absent key, so
    		// a stored value equal to it also counts as not subscribed.
    		String result = jobsList.preferences.getString(JobsList.currentCategory, "notexist"); 
    		
    		if(result.equals("notexist"))
    			jobsList.showSubscribeDialog();
    		else{
    			Toast.makeText(jobsList.getApplicationContext(), "You have already subscribed to this category.", 
   			   		Toast.LENGTH_SHORT).show();
    		}
     	}
	}
}

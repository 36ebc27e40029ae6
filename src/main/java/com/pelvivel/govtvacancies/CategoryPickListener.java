/*
 * Reacts to a pick in the category popup by restarting JobsList for the chosen category and
 * closing the current instance.
 */
package com.pelvivel.govtvacancies;

import android.content.Intent;

import com.pelvivel.govtvacancies.popup.ClickableItem;
import com.pelvivel.govtvacancies.popup.ItemSelectedCallback;

class CategoryPickListener implements ItemSelectedCallback 
{
	final JobsList jobsList;
	
	CategoryPickListener(JobsList jobsList) 
	{
		this.jobsList = jobsList;
	}
	
	@Override
	public void onItemSelected(ClickableItem item, int subItemIndex, int itemIndex) 
	{
		Intent intent = new Intent(jobsList.getApplicationContext(), JobsList.class);
	
		// The static fields must be set before the new activity starts; both name fields get the
		// same category string, and JobsLoadTask reads subscriptionKey to choose its JSON array.
		JobsList.currentIndex = subItemIndex;
		JobsList.categoryName = (String) AppData.categoryNames.get(subItemIndex);
		JobsList.subscriptionKey = (String) AppData.categoryNames.get(subItemIndex);
		jobsList.startActivity(intent);
    	
    	jobsList.finish();
	}
}

/*
 * Opens the category job detail for a tapped row, passing its index and job id through static
 * fields of DisplayCategoryJob.
 */
package com.pelvivel.govtvacancies;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CategoryItemClickListener implements AdapterView.OnItemClickListener 
{
	final JobsList jobsList;
	
	CategoryItemClickListener(JobsList jobsList) 
	{
		this.jobsList = jobsList;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) 
	{
		DisplayCategoryJob.currentPosition = position;
        
        @SuppressWarnings("unchecked") 
        HashMap<String, String> currentPositionData = (HashMap<String, String>) AppData.cachedItems.get(position);
        DisplayCategoryJob.currentJobId = currentPositionData.get(jobsList.jobIdKey);
        
        Intent intent = new Intent(jobsList, DisplayCategoryJob.class);
        jobsList.startActivity(intent);
	}
}

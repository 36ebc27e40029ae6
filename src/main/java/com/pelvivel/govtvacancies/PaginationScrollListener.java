/*
 * Starts the next page load when scrolling stops with the last row on screen, bounded by the page
 * count JobsLoadTask computed.
 */
package com.pelvivel.govtvacancies;

import android.view.View;
import android.widget.AbsListView;

class PaginationScrollListener implements AbsListView.OnScrollListener 
{
	final JobsLoadTask loadTask;
	
	PaginationScrollListener(JobsLoadTask loadTask) 
	{
		this.loadTask = loadTask;
	}
	
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
	    int threshold = 1;
	    // The count includes the footer row, so with threshold 1 the footer's row reaches the
	    // condition.
	    int count = loadTask.jobsList.categoryListView.getCount();
	    
	    if(scrollState == SCROLL_STATE_IDLE)
	    {
	    	if(loadTask.jobsList.categoryListView.getLastVisiblePosition() >= count - threshold) 
	    	{
	    		// Example: with listPosition 3 and alertsPage 0, loads start at 1, 2 and 3, then
	    		// stop. The counter rises before the task runs.
	    		if(AppData.alertsPage+1 <= JobsList.listPosition){
		    		// The footer shows while loading; MoreJobsTask hides it when done.
		    		loadTask.jobsList.adParent.setVisibility(View.VISIBLE);
		    		AppData.alertsPage++;
		       		new MoreJobsTask(loadTask.jobsList).execute();
	    		}
	      	}
	    }
	}

	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalItems) 
	{    
	}
}

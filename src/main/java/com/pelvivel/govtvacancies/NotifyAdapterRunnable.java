/*
 * Refreshes the job list's adapter, if one is set yet.
 */
package com.pelvivel.govtvacancies;

class NotifyAdapterRunnable implements Runnable 
{
	final JobsList jobsList;
	
	NotifyAdapterRunnable(JobsList jobsList) 
	{
		this.jobsList = jobsList;
	}
	
	@Override
	public void run() 
	{
		if(jobsList.categoryData != null)
			jobsList.categoryData.notifyDataSetChanged();
	}
}

package com.pelvivel.govtvacancies;

import com.pelvivel.govtvacancies.popup.CompletionCallback;

/**
 * Completion callback for JobsList whose onComplete does nothing.
 */
class EmptyCallbackListener implements CompletionCallback 
{
	final JobsList jobsList;
	
	EmptyCallbackListener(JobsList jobsList) 
	{
		this.jobsList = jobsList;
	}
	
	@Override
	public void onComplete() 
	{
	}
}

/*
 * Closes JobsList when the broadcast it is registered for arrives.
 */
package com.pelvivel.govtvacancies;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class JobsListCloseReceiver extends BroadcastReceiver 
{
	final JobsList jobsList;
	
	JobsListCloseReceiver(JobsList jobsList) 
	{
		this.jobsList = jobsList;
	}
	
	@Override
	public void onReceive(Context arg0, Intent arg1) 
	{
		jobsList.finish();
	}
}

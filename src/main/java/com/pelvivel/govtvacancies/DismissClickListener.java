/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package com.pelvivel.govtvacancies;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener 
{
	final JobsList jobsList;
	
	DismissClickListener(JobsList jobsList) 
	{
		this.jobsList = jobsList;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}
}

/*
 * Closes the given dialog when its button is clicked, doing nothing else.
 */
package com.pelvivel.govtvacancies;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener 
{
	private final Dialog dialog;
	final JobsList jobsList;
	
	DialogDismissListener(JobsList jobsList, Dialog dialog) 
	{
		this.jobsList = jobsList;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) 
	{
		dialog.dismiss();
	}
}

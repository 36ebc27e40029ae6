/*
 * Dialog button handler that finishes the main activity without first cancelling the dialog, as
 * the exit listener does.
 */
package com.pelvivel.govtvacancies;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener{

	final MainActivity mainActivity;

	FinishActivityListener(MainActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {	
		mainActivity.finish();
	}
}

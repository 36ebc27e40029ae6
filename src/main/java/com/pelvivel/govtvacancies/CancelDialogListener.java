/*
 * Dialog button handler that only cancels the dialog; the activity reference it holds is not used
 * in the click.
 */
package com.pelvivel.govtvacancies;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{

	final MainActivity mainActivity;

	CancelDialogListener(MainActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {		
		dialog.cancel();
	}
}

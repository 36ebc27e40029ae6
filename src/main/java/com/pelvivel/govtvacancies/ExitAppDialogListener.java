/*
 * Dialog button handler that cancels the dialog and then finishes the main activity, closing that
 * screen.
 */
package com.pelvivel.govtvacancies;

import android.content.DialogInterface;

class ExitAppDialogListener implements DialogInterface.OnClickListener{

	    final MainActivity mainActivity;

	    ExitAppDialogListener(MainActivity activity) {
	    	mainActivity = activity;
	    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		mainActivity.finish();
	}
}

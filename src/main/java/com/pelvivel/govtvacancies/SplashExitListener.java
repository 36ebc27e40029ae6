/*
 * Dialog button handler that cancels the dialog and then finishes the splash screen activity.
 */
package com.pelvivel.govtvacancies;

import android.content.DialogInterface;

class SplashExitListener implements DialogInterface.OnClickListener {

	final SplashScreen splashScreen;

	SplashExitListener(SplashScreen screen) {
		splashScreen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		splashScreen.finish();
	}

}

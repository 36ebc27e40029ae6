/*
 * Click handler for a dialog's set button: applies the fragment's pending currentState, which the
 * exclusive checkbox listeners update, then dismisses the dialog.
 */
package com.pelvivel.govtvacancies;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

class ButtonSetListener implements View.OnClickListener {
	
	private final Dialog dialog;
	final MenuFragment menuFragment;

	ButtonSetListener(MenuFragment fragment, Dialog dialog) {
		menuFragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		Log.v("MENUFRAGMENT", "BUTTON SET");

		menuFragment.applyState(menuFragment.currentState);

		dialog.dismiss();	
	}
}

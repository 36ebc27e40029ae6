/*
 * Click handler that dismisses its dialog when the view is tapped, without touching the menu
 * fragment it keeps a reference to.
 */
package com.pelvivel.govtvacancies;

import android.app.Dialog;
import android.view.View;

class DismissMenuDialogListener implements View.OnClickListener{
	
	private final Dialog dialog;

	final MenuFragment menuFragment;

	DismissMenuDialogListener(MenuFragment fragment, Dialog dialog) {
		menuFragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();		
	}
}

/*
 * View click handler that dismisses the dialog it was built with; the stored fragment reference
 * plays no part in the click.
 */
package com.pelvivel.govtvacancies;

import android.app.Dialog;
import android.view.View;

class DismissDialogOnClickListener implements View.OnClickListener{

	private final Dialog dialog;
	final MenuFragment menuFragment;

	DismissDialogOnClickListener(MenuFragment fragment, Dialog dialog) {
		menuFragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

package com.pelvivel.govtvacancies;

import android.app.AlertDialog;
import android.content.Context;

public class AlertHelper {

	/**
	 * Shows a dialog with the title, the message and an OK button that only closes it.
	 */
	public void showAlertDialog(Context context, String title, String message) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setPositiveButton("OK", new NoOpDialogListener(this));
		dialog.show();
	}
}

/*
 * A dialog button handler with an empty onClick, so pressing that button runs no code of its own.
 */
package com.pelvivel.govtvacancies;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final AlertHelper owner;

    NoOpDialogListener(AlertHelper alerthelper) {
        owner = alerthelper;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}

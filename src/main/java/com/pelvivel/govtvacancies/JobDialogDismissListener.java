package com.pelvivel.govtvacancies;

import android.content.DialogInterface;

class JobDialogDismissListener implements DialogInterface.OnClickListener {
    final DisplayCategoryJob owner;

    JobDialogDismissListener(DisplayCategoryJob displaycategoryjob) {
        owner = displaycategoryjob;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

package com.pelvivel.govtvacancies;

import android.content.DialogInterface;

class CancelDialogListener2
    implements android.content.DialogInterface.OnClickListener
{

    final Categories owner;

    CancelDialogListener2(Categories categories)
    {
        owner = categories;
    }

    /**
     * Only closes the dialog. The owner is not used.
     */
    public void onClick(DialogInterface dialog, int i)
    {
        dialog.cancel();
    }
}

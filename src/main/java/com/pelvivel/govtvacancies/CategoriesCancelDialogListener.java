package com.pelvivel.govtvacancies;

import android.content.DialogInterface;

class CategoriesCancelDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final Categories owner;

    CategoriesCancelDialogListener(Categories categories)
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

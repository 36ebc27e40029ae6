/*
 * Treats the keyboard search action in the Categories search box as a request to run
 * openJobsForQuery; any other action returns false so the default handling goes on.
 */
package com.pelvivel.govtvacancies;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    final Categories owner;

    SearchActionListener(Categories categories)
    {
        owner = categories;
    }

    public boolean onEditorAction(TextView view, int i, KeyEvent event)
    {
        boolean handled = false;
        if (i == EditorInfo.IME_ACTION_SEARCH)
        {
            owner.openJobsForQuery();
            handled = true;
        }
        return handled;
    }
}

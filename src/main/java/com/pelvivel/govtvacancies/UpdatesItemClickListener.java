/*
 * Opens DisplayUpdatedJob for a tapped update, handing over the tapped list position through a
 * static field that is set before the activity starts.
 */
package com.pelvivel.govtvacancies;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class UpdatesItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final Updates owner;

    UpdatesItemClickListener(Updates updates)
    {
        owner = updates;
    }

    public void onItemClick(AdapterView parent, View view, int i, long id)
    {
        DisplayUpdatedJob.currentPosition = i;
        Intent intent = new Intent(owner, com.pelvivel.govtvacancies.DisplayUpdatedJob.class);
        owner.startActivity(intent);
    }
}

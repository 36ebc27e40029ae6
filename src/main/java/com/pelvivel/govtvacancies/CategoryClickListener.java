/*
 * Opens JobsList for a tapped row in the category list, passing the row index and its name through
 * static fields on JobsList. The position indexes AppData.categoryNames directly, so list rows
 * must line up with that list.
 */
package com.pelvivel.govtvacancies;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CategoryClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final Categories owner;

    CategoryClickListener(Categories categories)
    {
        owner = categories;
    }

    public void onItemClick(AdapterView parent, View view, int i, long id)
    {
        Intent intent = new Intent(owner, com.pelvivel.govtvacancies.JobsList.class);
        // These are set before startActivity so the new screen sees them.
        JobsList.currentIndex = i;
        JobsList.categoryName = (String)AppData.categoryNames.get(i);
        JobsList.subscriptionKey = (String)AppData.categoryNames.get(i);
        owner.startActivity(intent);
    }
}

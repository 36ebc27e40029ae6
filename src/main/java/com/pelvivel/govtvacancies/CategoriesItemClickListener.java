/*
 * Handles a tap on a search suggestion in Categories: it opens JobsList for the category that
 * findCategoryIndex returns, then clears the search box and its selection.
 */
package com.pelvivel.govtvacancies;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CategoriesItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final Categories owner;

    CategoriesItemClickListener(Categories categories)
    {
        owner = categories;
    }

    public void onItemClick(AdapterView parent, View view, int i, long id)
    {
        int j = owner.findCategoryIndex();
        Intent intent = new Intent(owner, com.pelvivel.govtvacancies.JobsList.class);
        // The static JobsList fields are set before startActivity so the new screen can read them
        // when it starts.
        JobsList.subscriptionKey = (String)AppData.categoryNames.get(j);
        JobsList.categoryName = (String)AppData.categoryNames.get(j);
        // The keyboard is hidden and the box is reset after the launch, leaving an empty search
        // when the user returns.
        owner.hideKeyboard();
        owner.startActivity(intent);
        owner.searchBox.setText("");
        owner.searchBox.clearListSelection();
    }
}

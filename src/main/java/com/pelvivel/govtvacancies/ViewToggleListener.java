/*
 * On click, puts the comment controls back in their collapsed state when needed, then toggles the
 * left drawer.
 */
package com.pelvivel.govtvacancies;

import android.view.View;

class ViewToggleListener implements View.OnClickListener {
    final DisplayCategoryJob owner;

    ViewToggleListener(DisplayCategoryJob displaycategoryjob) {
        owner = displaycategoryjob;
    }

    @Override
    public void onClick(View view) {
        // When getCommentBoxButton is invisible, it is shown again and the comment input and post
        // button are hidden; otherwise the three are left as they are.
        if (owner.getCommentBoxButton.getVisibility() == View.INVISIBLE) {
            owner.getCommentBoxButton.setVisibility(View.VISIBLE);
            owner.commentInput.setVisibility(View.INVISIBLE);
            owner.postButton.setVisibility(View.INVISIBLE);
        }
        // Closes the drawer if it is open and opens it otherwise.
        if (owner.drawerLayout.isDrawerOpen(owner.leftLayout))
            owner.drawerLayout.closeDrawer(owner.leftLayout);
        else
            owner.drawerLayout.openDrawer(owner.leftLayout);
    }
}

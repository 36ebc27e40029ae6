/*
 * Leaves the owning job screen and returns to MainActivity.
 */
package com.pelvivel.govtvacancies;

import android.content.Intent;
import android.view.View;

class HomeNavigationListener implements View.OnClickListener {
    final DisplayCategoryJob owner;

    HomeNavigationListener(DisplayCategoryJob displaycategoryjob) {
        owner = displaycategoryjob;
    }

    @Override
    public void onClick(View view) {
        // The "end" broadcast goes out first, so receivers of that action get it before
        // MainActivity starts and this screen finishes.
        Intent intent = new Intent("end");
        owner.sendBroadcast(intent);
        Intent intent1 = new Intent(owner, MainActivity.class);
        // SINGLE_TOP reuses MainActivity when it is already on top instead of stacking another
        // copy.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        owner.startActivity(intent1);
        owner.finish();
    }
}

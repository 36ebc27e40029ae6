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
        // The "end" broadcast goes out before MainActivity starts and this activity finishes.
        Intent intent = new Intent("end");
        owner.sendBroadcast(intent);
        Intent intent1 = new Intent(owner, MainActivity.class);
        // 0x30000000 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP.
        intent1

                .setFlags(0x30000000);
        owner.startActivity(intent1);
        owner.finish();
    }
}

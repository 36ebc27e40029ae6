/*
 * Opens AndroidFacebookConnectActivity with a "data" extra that holds the shown job title,
 * followed by a line pointing to the app's store page.
 */
package com.pelvivel.govtvacancies;

import android.content.Intent;
import android.view.View;

class FacebookShareListener implements View.OnClickListener {
    final DisplayCategoryJob owner;

    FacebookShareListener(DisplayCategoryJob displaycategoryjob) {
        owner = displaycategoryjob;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getApplicationContext(), AndroidFacebookConnectActivity.class);
        // The title comes from the static titleView, so it is whichever job title was last written
        // there.
        intent.putExtra("data", DisplayCategoryJob.titleView.getText().toString() + "\n For more details get Govt Jobs Android App @ https://play.google.com/store/apps/details?id=" + "com.pelvivel.govtvacancies" + " ");
        owner.startActivity(intent);
    }
}

/*
 * Opens AndroidFacebookConnectActivity with a "data" extra that holds the owner's current update
 * title, followed by a line pointing to the app's store page.
 */
package com.pelvivel.govtvacancies;

import android.content.Intent;
import android.view.View;

class FacebookShareUpdateListener implements View.OnClickListener {
    final DisplayUpdatedJob owner;

    FacebookShareUpdateListener(DisplayUpdatedJob displayupdatedjob) {
        owner = displayupdatedjob;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getApplicationContext(), AndroidFacebookConnectActivity.class);
        // The title is read from the owner's jobTitleView, which the pager keeps set to the page
        // shown.
        intent.putExtra("data", owner.jobTitleView.getText().toString() + "\n For more details get Govt Jobs Android App @ " + "https://play.google.com/store/apps/details?id=com.pelvivel.govtvacancies" + " ");
        owner.startActivity(intent);
    }
}

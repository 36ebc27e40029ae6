/*
 * Opens the system share flow with a fixed subject and a plain-text invitation that links to the
 * app's store page, started from the owning activity.
 */
package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class EmailShareListener implements View.OnClickListener {
    final Activity owner;

    EmailShareListener(Activity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // ACTION_SEND with type text/plain lets any app that accepts shared text handle it, not
        // only mail apps.
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Hi...");
        intent.putExtra(Intent.EXTRA_TEXT, "Hi,I'm using Govt. Jobs android app, why don't you have a look on it. @ https://play.google.com/store/apps/details?id=com.pelvivel.govtvacancies");
        intent.setType("text/plain");
        owner.startActivity(intent);
    }
}

/*
 * Opens AndroidFacebookConnectActivity with a data extra made of the item's title followed by a
 * store link to this app, for posting to Facebook.
 */
package com.pelvivel.govtvacancies;

import android.content.Intent;
import android.view.View;

class ShareFacebookClickListener
    implements android.view.View.OnClickListener
{

    final DisplayAlertItem owner;

    ShareFacebookClickListener(DisplayAlertItem item)
    {
        owner = item;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(owner.getApplicationContext(), AndroidFacebookConnectActivity.class);
        // The title is read from the text view at click time, so it is whatever the screen shows
        // at that moment.
        intent.putExtra("data", owner.titleView.getText().toString() + "\n For more details get Govt Jobs Android App @ https://play.google.com/store/apps/details?id=com.pelvivel.govtvacancies ");
        owner.startActivity(intent);
    }
}

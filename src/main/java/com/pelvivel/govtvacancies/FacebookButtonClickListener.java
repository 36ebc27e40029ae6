/*
 * Forwards a button press to fetchProfile on the owning AndroidFacebookConnectActivity and keeps
 * no state of its own.
 */
package com.pelvivel.govtvacancies;

import android.view.View;

class FacebookButtonClickListener
    implements android.view.View.OnClickListener
{

    final AndroidFacebookConnectActivity owner;

    FacebookButtonClickListener(AndroidFacebookConnectActivity activity)
    {
        owner = activity;
    }

    public void onClick(View view)
    {
        owner.fetchProfile();
    }
}

/*
 * Forwards a button press to showAccessToken on the owning AndroidFacebookConnectActivity and
 * keeps no state of its own.
 */
package com.pelvivel.govtvacancies;

import android.view.View;

class FacebookConnectClickListener
    implements android.view.View.OnClickListener
{

    final AndroidFacebookConnectActivity owner;

    FacebookConnectClickListener(AndroidFacebookConnectActivity activity)
    {
        owner = activity;
    }

    public void onClick(View view)
    {
        owner.showAccessToken();
    }
}

/*
 * Logs the button press and then asks the owning AndroidFacebookConnectActivity to run
 * restoreSession; it keeps no state besides the owner reference.
 */
package com.pelvivel.govtvacancies;

import android.util.Log;
import android.view.View;

class ImageButtonClickListener
    implements android.view.View.OnClickListener
{

    final AndroidFacebookConnectActivity owner;

    ImageButtonClickListener(AndroidFacebookConnectActivity activity)
    {
        owner = activity;
    }

    public void onClick(View view)
    {
        Log.d("Image Button", "button Clicked");
        owner.restoreSession();
    }
}

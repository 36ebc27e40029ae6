package com.pelvivel.govtvacancies;

import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Of the four callbacks, only the Bundle overload changes any state. The other three ignore their
 * events.
 */
class FacebookSessionListener
    implements com.facebook.android.Facebook.DialogListener
{

    final AndroidFacebookConnectActivity owner;

    public void onCancel()
    {
    }

    public void onError(com.facebook.android.DialogError error)
    {
    }

    public void onFacebookError(com.facebook.android.FacebookError facebookError)
    {
    }

    // stores the session and shows the logged-in buttons
    public void onComplete(Bundle bundle)
    {
        SharedPreferences.Editor editor = owner.preferences.edit();
        // The token and expiry are committed to preferences before the buttons change.
        editor.putString("access_token", owner.facebook.getAccessToken());
        editor.putLong("access_expires", owner.facebook.getAccessExpires());
        editor.commit();
        // Hides the login button but keeps its space (INVISIBLE), then shows the three logged-in
        // buttons.
        owner.loginButton.setVisibility(4);
        owner.profileButton.setVisibility(0);
        owner.postButton.setVisibility(0);
        owner.tokensButton.setVisibility(0);
    }

    FacebookSessionListener(AndroidFacebookConnectActivity activity)
    {
        owner = activity;
    }
}

/*
 * Receives the outcome of the Facebook login dialog for AndroidFacebookConnectActivity. On success
 * it saves the session token and its expiry to the owner's preferences, then swaps the login
 * button for the logged-in buttons. Cancel and both error callbacks do nothing, so the screen
 * stays as it was.
 */
package com.pelvivel.govtvacancies;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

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
        // The token and expiry are written with commit, which saves synchronously before the
        // buttons change.
        SharedPreferences.Editor editor = owner.preferences.edit();
        editor.putString("access_token", owner.facebook.getAccessToken());
        editor.putLong("access_expires", owner.facebook.getAccessExpires());
        editor.commit();
        // Hides the login button but keeps its space, then shows the three logged-in
        // buttons.
        owner.loginButton.setVisibility(View.INVISIBLE);
        owner.profileButton.setVisibility(View.VISIBLE);
        owner.postButton.setVisibility(View.VISIBLE);
        owner.tokensButton.setVisibility(View.VISIBLE);
    }

    FacebookSessionListener(AndroidFacebookConnectActivity activity)
    {
        owner = activity;
    }
}

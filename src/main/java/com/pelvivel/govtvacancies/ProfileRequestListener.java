/*
 * Handles the answer to the asynchronous Facebook profile request. The response text is parsed as
 * JSON, name and email are pulled out, and a ProfileToastRunnable is posted through runOnUiThread
 * to show them. The three failure callbacks are empty.
 */
package com.pelvivel.govtvacancies;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileRequestListener
    implements com.facebook.android.AsyncFacebookRunner.RequestListener
{

    final AndroidFacebookConnectActivity owner;

    ProfileRequestListener(AndroidFacebookConnectActivity activity)
    {
        owner = activity;
    }

    public void onComplete(String response, Object state)
    {
        Log.d("Profile", response);
        try
        {
            JSONObject profile = new JSONObject(response);
            // getString throws when name or email is absent, so a profile without an email shows
            // no toast and only prints the stack trace.
            String name = profile.getString("name");
            String email = profile.getString("email");
            owner.runOnUiThread(new ProfileToastRunnable(this, name, email));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void onFileNotFoundException(FileNotFoundException filenotfoundexception, Object state)
    {
    }

    public void onIOException(IOException ioexception, Object state)
    {
    }

    public void onMalformedURLException(MalformedURLException malformedurlexception, Object state)
    {
    }
}

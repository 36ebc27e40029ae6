package com.pelvivel.govtvacancies;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileRequestListener
    implements com.facebook.a.c
{

    final AndroidFacebookConnectActivity owner;

    ProfileRequestListener(AndroidFacebookConnectActivity activity)
    {
        owner = activity;
    }

    /**
     * The toast is posted with runOnUiThread. If name or email is missing, a JSONException is
     * thrown and nothing is shown.
     */
    public void a(String response, Object state)
    {
        Log.d("Profile", response);
        try
        {
            JSONObject profile = new JSONObject(response);
            String name = profile.getString("name");
            String email = profile.getString("email");
            owner.runOnUiThread(new ProfileToastRunnable(this, name, email));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Request failures are ignored, so no message is shown.
     */
    public void a(FileNotFoundException filenotfoundexception, Object state)
    {
    }

    public void a(IOException ioexception, Object state)
    {
    }

    public void a(MalformedURLException malformedurlexception, Object state)
    {
    }
}

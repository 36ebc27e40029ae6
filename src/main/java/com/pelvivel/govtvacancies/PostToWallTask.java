package com.pelvivel.govtvacancies;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class PostToWallTask extends AsyncTask
{

    final AndroidFacebookConnectActivity activity;

    public PostToWallTask(AndroidFacebookConnectActivity facebookActivity)
    {
        activity = facebookActivity;
    }

    /**
     * Failures are only printed, and the result is always null.
     */
    protected Void performPost(Void params[])
    {
        try
        {
            activity.postToWall();
        }
        catch (FileNotFoundException filenotfoundexception)
        {
            filenotfoundexception.printStackTrace();
        }
        catch (MalformedURLException malformedurlexception)
        {
            malformedurlexception.printStackTrace();
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        return null;
    }

    protected void onPostDone(Void result)
    {
        // The toast and finish run whatever performPost caught. They do not depend on the post
        // result.
        super.onPostExecute(result);
        Toast.makeText(activity.getApplicationContext(), "Successfully posted into wall", 0).show();
        activity.finish();
    }

    protected Object doInBackground(Object params[])
    {
        return performPost((Void[])params);
    }

    protected void onPostExecute(Object result)
    {
        onPostDone((Void)result);
    }
}

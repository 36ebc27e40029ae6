/*
 * Posts to the Facebook wall off the main thread through postToWall on
 * AndroidFacebookConnectActivity, then reports the outcome with a toast. The posted flag is
 * written in the background and read in onPostExecute, which runs on the UI thread after
 * doInBackground returns. On success the activity is closed.
 */
package com.pelvivel.govtvacancies;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class PostToWallTask extends AsyncTask
{

    final AndroidFacebookConnectActivity activity;
    /**
     * Stays false unless postToWall returns without throwing one of the caught exceptions.
     */
    private boolean posted;

    public PostToWallTask(AndroidFacebookConnectActivity facebookActivity)
    {
        activity = facebookActivity;
    }

    /**
     * Failures are printed and leave posted false; the result is always null.
     */
    protected Void performPost(Void params[])
    {
        try
        {
            activity.postToWall();
            posted = true;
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
        // A failed post says so and keeps the screen open for another try.
        super.onPostExecute(result);
        Toast.makeText(activity.getApplicationContext(), posted ? "Successfully posted into wall" : "Failed to post into wall", Toast.LENGTH_SHORT).show();
        if (posted)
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

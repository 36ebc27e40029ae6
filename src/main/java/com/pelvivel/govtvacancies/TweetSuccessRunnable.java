/*
 * Shows a short success toast, clears the status input and closes the TwitterActivity held by the
 * owning TweetPostTask; it touches views, so it must run on the UI thread.
 */
package com.pelvivel.govtvacancies;

import android.widget.Toast;

class TweetSuccessRunnable implements Runnable
{
    final TweetPostTask owner;

    TweetSuccessRunnable(TweetPostTask task)
    {
        owner = task;
    }

    public void run()
    {
        Toast.makeText(owner.twitterActivity.getApplicationContext(), "Status tweeted successfully", Toast.LENGTH_SHORT).show();
        owner.twitterActivity.statusInput.setText("");
        owner.twitterActivity.finish();
    }
}

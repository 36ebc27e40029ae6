/*
 * Starts a new PostToWallTask on each click, since one AsyncTask instance can run only once.
 */
package com.pelvivel.govtvacancies;

import android.view.View;

class PostToWallClickListener
    implements android.view.View.OnClickListener
{

    final AndroidFacebookConnectActivity owner;

    PostToWallClickListener(AndroidFacebookConnectActivity activity)
    {
        owner = activity;
    }

    public void onClick(View view)
    {
        (new PostToWallTask(owner)).execute(new Void[0]);
    }
}

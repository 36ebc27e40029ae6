/*
 * Opens FBLikeActivity from a DisplayAlertItem screen, passing the current googleLiked flag as the
 * like extra and asking for a result with request code 1. It then may reload a saved flag and
 * calls initFacebook.
 */
package com.pelvivel.govtvacancies;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.pelvivel.govtvacancies.fb_like.FBLikeActivity;

class LikeClickListener
    implements android.view.View.OnClickListener
{

    final DisplayAlertItem owner;

    LikeClickListener(DisplayAlertItem item)
    {
        owner = item;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(owner, FBLikeActivity.class);
        intent.putExtra("like", owner.googleLiked);
        owner.startActivityForResult(intent, 1);
        // This runs right after the launch, not after the result arrives, because
        // startActivityForResult returns at once.
        if (owner.facebookLiked)
        {
            SharedPreferences preferences = owner.getSharedPreferences("preference", Context.MODE_PRIVATE);
            owner.googleLiked = preferences.getBoolean("facebook-liked", false);
        }
        owner.initFacebook();
    }
}

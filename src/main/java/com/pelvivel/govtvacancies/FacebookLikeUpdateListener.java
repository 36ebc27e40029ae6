/*
 * On click, starts FBLikeActivity for a result with request code 1, passing the owner's
 * facebookLiked flag as the "like" extra, then calls the owner's initFacebook.
 */
package com.pelvivel.govtvacancies;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.pelvivel.govtvacancies.fb_like.FBLikeActivity;

class FacebookLikeUpdateListener implements View.OnClickListener {
    final DisplayUpdatedJob owner;

    FacebookLikeUpdateListener(DisplayUpdatedJob displayupdatedjob) {
        owner = displayupdatedjob;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner, FBLikeActivity.class);
        intent.putExtra("like", owner.facebookLiked);
        owner.startActivityForResult(intent, 1);
        // Only when googleLiked is set is facebookLiked reread from "facebook-liked" in the
        // private "preference" store, defaulting to false. The read runs right after
        // startActivityForResult returns, before any result arrives.
        if (owner.googleLiked) {
            SharedPreferences sharedpreferences = owner.getSharedPreferences("preference", Context.MODE_PRIVATE);
            owner.facebookLiked = sharedpreferences.getBoolean("facebook-liked", false);
        }
        owner.initFacebook();
    }
}

/*
 * On click, starts FBLikeActivity for a result with request code 1, passing the owner's like flag
 * as the "like" extra, and then re-initialises the owner's Facebook state.
 */
package com.pelvivel.govtvacancies;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.pelvivel.govtvacancies.fb_like.FBLikeActivity;

class FacebookLikeListener implements View.OnClickListener {
    final DisplayCategoryJob owner;

    FacebookLikeListener(DisplayCategoryJob displaycategoryjob) {
        owner = displaycategoryjob;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner, FBLikeActivity.class);
        intent.putExtra("like", owner.isLiked);
        owner.startActivityForResult(intent, 1);
        // Only when isPosting is set is isLiked reread from "facebook-liked" in the private
        // "preference" store, defaulting to false. startActivityForResult returns at once, so this
        // reads the stored value before the started screen replies.
        if (owner.isPosting) {
            SharedPreferences sharedpreferences = owner.getSharedPreferences("preference", Context.MODE_PRIVATE);
            owner.isLiked = sharedpreferences.getBoolean("facebook-liked", false);
        }
        owner.initFacebook();
    }
}

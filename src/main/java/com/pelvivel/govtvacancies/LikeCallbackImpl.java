package com.pelvivel.govtvacancies;

import android.app.Activity;
/**
 * Holds its owning screen and declares no methods of its own.
 */
class LikeCallbackImpl implements com.pelvivel.govtvacancies.fb_like.FbLikeListener {
    final Activity owner;

    LikeCallbackImpl(Activity activity) {
        owner = activity;
    }
}

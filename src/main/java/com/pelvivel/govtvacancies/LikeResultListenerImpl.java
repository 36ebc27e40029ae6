package com.pelvivel.govtvacancies;

import android.app.Activity;
/**
 * Holds its owning screen and declares no methods of its own.
 */
class LikeResultListenerImpl implements com.pelvivel.govtvacancies.fb_like.FbLikeCallback {
    final Activity owner;

    LikeResultListenerImpl(Activity activity) {
        owner = activity;
    }
}

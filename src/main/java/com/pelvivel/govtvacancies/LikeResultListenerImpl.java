package com.pelvivel.govtvacancies;

/**
 * Holds its owning DisplayUpdatedJob and declares no methods of its own.
 */
class LikeResultListenerImpl implements com.pelvivel.govtvacancies.fb_like.FbLikeCallback {
    final DisplayUpdatedJob owner;

    LikeResultListenerImpl(DisplayUpdatedJob displayupdatedjob) {
        owner = displayupdatedjob;
    }
}

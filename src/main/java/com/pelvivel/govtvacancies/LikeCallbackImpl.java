package com.pelvivel.govtvacancies;

/**
 * Holds its owning DisplayUpdatedJob and declares no methods of its own.
 */
class LikeCallbackImpl implements com.pelvivel.govtvacancies.fb_like.FbLikeListener {
    final DisplayUpdatedJob owner;

    LikeCallbackImpl(DisplayUpdatedJob displayupdatedjob) {
        owner = displayupdatedjob;
    }
}

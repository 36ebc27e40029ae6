package com.pelvivel.adbanner;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final ImageLoadTask loader;

    /**
     * Reads targetLink through the loader at click time, not when the listener is built.
     */
    BannerClickListener(ImageLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        // Opens targetLink, taken from the fetched config, with whatever app handles ACTION_VIEW
        // for it.
        loader.activity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(loader.activity.targetLink)));
    }
}

package com.pelvivel.adbanner;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ImageLoadTask extends AsyncTask<Void, Void, Void> {


    final MainActivity activity;


    ImageLoadTask(MainActivity activity) {
        this.activity = activity;
    }


    /**
     * Runs off the UI thread. On any failure, or if the stream cannot be decoded, image stays
     * null.
     */
    protected Void loadImage(Void... param) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(activity.imageLink).openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            activity.image = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            conn.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread. A null image leaves the view empty, but the click listener is still
     * attached.
     */
    protected void showImage(Void param) {
        super.onPostExecute(param);
        activity.bannerView.setImageBitmap(activity.image);
        if (activity.blink) {
            AlphaAnimation anim = new AlphaAnimation(1.0f, 0.5f);
            // blinkRate is the time in milliseconds for one fade. For example, 500 fades from 1.0
            // to 0.5 and back in 1000 ms, repeating until the animation is stopped.
            anim.setDuration(activity.blinkRate);
            // Interpolator for the animation
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            activity.bannerView.startAnimation(anim);
        }
        activity.bannerView.setOnClickListener(new BannerClickListener(ImageLoadTask.this));
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadImage(params);
    }

    @Override
    protected void onPostExecute(Void param) {
        showImage(param);
    }
}

package com.pelvivel.adbanner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Built directly with a context and a request URL. Its fields are filled in by BannerFetchTask and
 * then read by ImageLoadTask.
 */
public class MainActivity extends Activity {


    public ImageView bannerView;


    public boolean approved;
    public boolean blink;
    public int blinkRate;
    public String imageLink;
    public String targetLink;

    public String packageName;
    public Bitmap image = null;
    public Context context;
    public String url;

    public MainActivity(Context mContext, String requestUrl) {
        context = mContext;
        url = requestUrl;
    }


    /**
     * Returns an empty view at once. The banner appears or is hidden later, when the tasks finish.
     */
    public ImageView createBannerView() {
        bannerView = new ImageView(context);
        new BannerFetchTask(this).execute();
        return bannerView;
    }

}

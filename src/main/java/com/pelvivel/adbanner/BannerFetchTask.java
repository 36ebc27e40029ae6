package com.pelvivel.adbanner;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

class BannerFetchTask extends AsyncTask<Void, Void, Void> {

    final MainActivity activity;

    BannerFetchTask(MainActivity activity) {
        this.activity = activity;
    }


    /**
     * Runs off the UI thread. Response lines are joined with no separator between them.
     */
    protected Void fetchConfig(Void... param) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(activity.url);
        InputStream content = null;
        HttpResponse response;
        // Starts empty, so after a network failure the parse below fails and approved keeps its
        // default of false.
        String result = "";
        try {
            response = httpclient.execute(httpget);
            content = response.getEntity().getContent();
            Log.v("Response", "" + content);
            if (content != null) {
                // parse the inputstream to string
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String line;
                while ((line = reader.readLine()) != null) {
                    result += line;
                    Log.v("Result", "" + result);
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        httpclient.getConnectionManager().shutdown();
        JSONObject jsonObject = null;

        // result is never null here, so this branch always runs.
        if (result != null) {
            try {
                jsonObject = new JSONObject(result);
                Log.v("JSON", ">>>>>>>" + jsonObject);
                // approved is read first. If a later key is missing or mistyped, the catch below
                // withdraws it.
                activity.approved = jsonObject.getBoolean("approved");
                activity.imageLink = jsonObject.getString("image_link");
                activity.targetLink = jsonObject.getString("target_link");
                activity.packageName = jsonObject.getString("package_name");
                activity.blinkRate = jsonObject.getInt("blink_rate");
                activity.blink = jsonObject.getBoolean("blink");


                if (activity.approved) {
                    PackageManager pm = activity.context.getPackageManager();
                    try {
                        // The advertised package is already installed: hide the banner
                        pm.getPackageInfo(activity.packageName, PackageManager.GET_ACTIVITIES);
                        activity.approved = false;
                    } catch (PackageManager.NameNotFoundException e) {
                        // Not installed: keep the banner
                    }
                    Log.v("Banner in package", "" + activity.approved);
                }
            } catch (JSONException e) {
                // Malformed config: no banner
                activity.approved = false;
            }
        }
        return null;
    }

    /**
     * Runs on the UI thread after the config fetch. The image is requested only after imageLink
     * has been read.
     */
    protected void onConfigLoaded(Void param) {
        super.onPostExecute(param);
        Log.v("Banner", "" + activity.approved);
        // GONE also removes the banner from layout, not just from view.
        if (!activity.approved)
            activity.bannerView.setVisibility(View.GONE);
        else {
            new ImageLoadTask(activity).execute();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return fetchConfig(params);
    }

    @Override
    protected void onPostExecute(Void param) {
        onConfigLoaded(param);
    }
}

/*
 * Fetches a batch of jobs for the owning screen in the background and decrypts five fields of each
 * job into a map. On the UI thread it then appends them to the shared AppData.cachedItems list and
 * re-shows the pager at owner.offset. The task reads and writes many owner fields.
 * JobPageChangeListener sets offset and progressDialog before starting it, and this task dismisses
 * that dialog. When the fetch fails, currentPage is set to 0, which makes onPostExecute reset
 * startPage instead of refreshing the pager.
 */
package com.pelvivel.govtvacancies;

import android.os.AsyncTask;
import android.util.Log;

import android.view.View;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class JobLoadTask extends AsyncTask<Void, Void, Void> {
    final DisplayCategoryJob owner;
    /** This batch's jobs, appended on the UI thread where the pager's adapter is told. */
    private final ArrayList loaded = new ArrayList();

    JobLoadTask(DisplayCategoryJob displaycategoryjob) {
        owner = displaycategoryjob;
    }

    @Override
    protected Void doInBackground(Void params[]) {
        // selectedCategory is overwritten with "6" before the fetch, so every run requests with
        // that value.
        owner.selectedCategory = "6";
        AesDecryptor aesdecryptor = new AesDecryptor();
        owner.jsonResponse = SplashScreen.fetchJson(owner.selectedCategory, owner);
        // A response whose string form is "null" is only logged and sets currentPage to 0; the
        // array lookup below still runs.
        if (owner.jsonResponse.toString().equals("null")) {
            Log.v("OBJECT IS NULL", owner.jsonResponse.toString());
            owner.currentPage = 0;
        }
        try {
            // When the array under subscriptionKey cannot be read, currentPage becomes 0 and the
            // task returns with nothing loaded.
            owner.jobsArray = owner.jsonResponse.getJSONArray(JobsList.subscriptionKey);
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            owner.currentPage = 0;
            return null;
        }
        int i = 0;
        // The loop ends at the array's length. A job whose fields fail to read or decrypt is
        // logged and skipped, so 10 entries with one bad entry add 9 maps.
        do {
            if (i >= owner.jobsArray.length())
                break;
            try {
                JSONObject jsonobject = owner.jobsArray.getJSONObject(i);
                // One AesDecryptor serves all five fields, and each decrypted value is stored
                // under the key it was read from.
                String s = (new String(aesdecryptor.decrypt(jsonobject.getString(DisplayCategoryJob.titleKey)))).toString();
                String s1 = (new String(aesdecryptor.decrypt(jsonobject.getString(DisplayCategoryJob.dataKey)))).toString();
                String s2 = (new String(aesdecryptor.decrypt(jsonobject.getString(owner.jobIdKey)))).toString();
                String s3 = (new String(aesdecryptor.decrypt(jsonobject.getString(DisplayCategoryJob.locationKey)))).toString();
                String s4 = (new String(aesdecryptor.decrypt(jsonobject.getString(DisplayCategoryJob.lastDateKey)))).toString();
                HashMap hashmap = new HashMap();
                hashmap.put(DisplayCategoryJob.titleKey, s);
                hashmap.put(DisplayCategoryJob.dataKey, s1);
                hashmap.put(DisplayCategoryJob.locationKey, s3);
                hashmap.put(DisplayCategoryJob.lastDateKey, s4);
                hashmap.put(owner.jobIdKey, s2);
                loaded.add(hashmap);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            i++;
        } while (true);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Appending here on the UI thread, not in doInBackground, means the list the pager adapter
        // counts changes only on the thread that draws it.
        AppData.cachedItems.addAll(loaded);
        // On failure the pager is not made visible again here, and startPage is reset.
        if (owner.currentPage == 0) {
            owner.startPage = 0;
        } else {
            owner.pager.setAdapter(owner.pagerAdapter);
            owner.pagerAdapter.notifyDataSetChanged();
            // Returns to offset, the page that was selected when loading began.
            owner.pager.setCurrentItem(owner.offset);
            owner.pager.setVisibility(View.VISIBLE);
        }
        owner.progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        // alertsPage is incremented on the UI thread once per task, before the fetch starts.
        AppData.alertsPage++;
        super.onPreExecute();
    }
}

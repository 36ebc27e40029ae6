/*
 * Fetches another page of job updates in the background once the Updates list is scrolled to its
 * end, decrypts each entry's fields with AesDecryptor into a map, and appends the rows on the UI
 * thread. The worker thread writes only its private list and the owner's JSON fields.
 * AppData.updateItems changes only in onPostExecute, where the adapter is then notified. As with
 * any AsyncTask, an instance can be executed once.
 */
package com.pelvivel.govtvacancies;

import android.os.AsyncTask;
import android.util.Log;

import android.view.View;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

class LoadMoreUpdatesTask extends AsyncTask
{

    final Updates owner;
    /** This page's rows, appended on the UI thread where the adapter is told. */
    private final ArrayList loaded = new ArrayList();

    LoadMoreUpdatesTask(Updates updates)
    {
        owner = updates;
    }

    /**
     * Stores the request code that fetchJson receives in the owner's updateLabelText.
     */
    private void setNextPage()
    {
        owner.updateLabelText = "4";
    }

    protected Void loadNextPage(Void params[])
    {
        setNextPage();
        // If the fetch or the updates array fails, the outer catch leaves loaded empty, and the UI
        // step only hides the footer and restores the scroll.
        owner.updateJson = SplashScreen.fetchJson(owner.updateLabelText, owner);
        try
        {
            owner.updatesArray = owner.updateJson.getJSONArray("updates");
            AesDecryptor decryptor = new AesDecryptor();
            // As in the first load, an entry that cannot be read is skipped alone.
            for (int i = 0; i < owner.updatesArray.length(); i++)
            {
                try
                {
                JSONObject entry = owner.updatesArray.getJSONObject(i);
                String category = new String(decryptor.decrypt(entry.getString("updatecat"))).toString();
                String title = new String(decryptor.decrypt(entry.getString(Updates.keyTitle))).toString();
                Log.v("Update>>>", title);
                String data = new String(decryptor.decrypt(entry.getString(Updates.keyData))).toString();
                String location = new String(decryptor.decrypt(entry.getString(Updates.keyLocation))).toString();
                String lastDate = new String(decryptor.decrypt(entry.getString("lastdate"))).toString();
                // The category is read from the updatecat JSON key but stored under
                // Updates.keyCategory; lastdate is stored under the literal key that
                // UpdatesAdapter reads.
                HashMap item = new HashMap();
                item.put(Updates.keyCategory, category);
                item.put(Updates.keyTitle, title);
                item.put(Updates.keyData, data);
                item.put(Updates.keyLocation, location);
                item.put("lastdate", lastDate);
                loaded.add(item);
                }
                catch (Exception e) { }
            }
            return null;
        }
        catch (Exception exception) { }
        return null;
    }

    protected void onNextPageLoaded(Void result)
    {
        // Appending here on the UI thread means the adapter's backing list never changes while the
        // list is reading it.
        AppData.updateItems.addAll(loaded);
        // The first visible position is read before the footer is hidden and used to restore the
        // scroll: if row 7 was at the top, row 8 is placed at the top afterwards.
        owner.scrollPosition = owner.jobsList.getFirstVisiblePosition();
        owner.layout.setVisibility(View.GONE);
        owner.jobsList.setSelectionFromTop(1 + owner.scrollPosition, 0);
        owner.adapter.notifyDataSetChanged();
        super.onPostExecute(result);
    }

    protected Object doInBackground(Object params[])
    {
        return loadNextPage((Void[])params);
    }

    protected void onPostExecute(Object result)
    {
        onNextPageLoaded((Void)result);
    }
}

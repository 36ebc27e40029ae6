/*
 * Loads the first page of job updates for the Updates screen. onPreExecute shows a blocking
 * progress dialog and sets up the list with a hidden loading footer and a scroll listener.
 * doInBackground fetches JSON, reads the total record count, decrypts each entry into a map in
 * AppData.updateItems and works out the page count. onPostExecute fills the label, dismisses the
 * dialog and attaches a new adapter. The constructor replaces AppData.updateItems with an empty
 * list, so creating the task drops any rows loaded before.
 */
package com.pelvivel.govtvacancies;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatesLoadTask extends AsyncTask
{

    final Updates owner;

    public UpdatesLoadTask(Updates updates)
    {
        owner = updates;
        AppData.updateItems = new ArrayList();
        updates.context = updates;
    }

    protected Void loadUpdates(Void params[])
    {
        try
        {
            int i = 0;
            // The total arrives as a string in the first object of the totalrec array and is kept
            // as text for the label.
            owner.updateJson = SplashScreen.fetchJson("3", owner.context);
            Updates.totalRecords = owner.updateJson.getJSONArray("totalrec").getJSONObject(0).getString("totalrec");
            Log.v(">>>>>>>>NUMBER OF RECORDS>>>><<<<", Updates.totalRecords);
            owner.updatesArray = owner.updateJson.getJSONArray("updates");
            AesDecryptor decryptor = new AesDecryptor();
            for (; i < owner.updatesArray.length(); i++)
            {
                JSONObject entry = owner.updatesArray.getJSONObject(i);
                try
                {
                    String category = new String(decryptor.decrypt(entry.getString("updatecat"))).toString();
                    String title = new String(decryptor.decrypt(entry.getString(Updates.keyTitle))).toString();
                    String data = new String(decryptor.decrypt(entry.getString(Updates.keyData))).toString();
                    String location = new String(decryptor.decrypt(entry.getString(Updates.keyLocation))).toString();
                    String lastDate = new String(decryptor.decrypt(entry.getString("lastdate"))).toString();
                    HashMap item = new HashMap();
                    item.put(Updates.keyCategory, category);
                    item.put(Updates.keyTitle, title);
                    item.put(Updates.keyData, data);
                    item.put(Updates.keyLocation, location);
                    item.put("lastdate", lastDate);
                    AppData.updateItems.add(item);
                }
                catch (Exception e)
                {
                    // entries that cannot be read are skipped
                }
            }
            // Pages hold ten rows, so 23 records give ceil(2.3) = 3 pages. A non-numeric count
            // makes Float.valueOf throw NumberFormatException, which the JSONException catch below
            // does not handle.
            Updates.totalPages = (int)Math.ceil(Float.valueOf(Updates.totalRecords) / 10F);
            Log.v(">>>>>>>>>>>><<<<<<<<<<", String.valueOf(Updates.totalPages));
            return null;
        }
        catch (JSONException jsonexception)
        {
            // On a JSON failure the label shows 0, and totalPages keeps whatever value it held
            // before.
            Updates.totalRecords = "0";
            jsonexception.printStackTrace();
        }
        return null;
    }

    protected void showUpdates(Void result)
    {
        owner.updatedJobsLabel.setText(" " + Updates.totalRecords + " govt jobs since last 7 days ");
        // The dialog is dismissed before the adapter is set, and every row already in
        // AppData.updateItems appears once setAdapter runs.
        owner.loadingDialog.dismiss();
        owner.adapter = new UpdatesAdapter(owner, owner, AppData.updateItems);
        owner.jobsList.setAdapter(owner.adapter);
        super.onPostExecute(result);
    }

    protected Object doInBackground(Object params[])
    {
        return loadUpdates((Void[])params);
    }

    protected void onPostExecute(Object result)
    {
        showUpdates((Void)result);
    }

    protected void onPreExecute()
    {
        owner.loadingDialog = new ProgressDialog(owner, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        owner.loadingDialog.setMessage("Please wait..");
        owner.loadingDialog.setIndeterminate(true);
        owner.loadingDialog.setCancelable(false);
        owner.loadingDialog.show();
        owner.jobsList = (ListView)owner.findViewById(R.id.listView1);
        owner.emptyView = owner.getLayoutInflater().inflate(R.layout.footerview, null);
        // The footer is added before any adapter is set, because older ListView versions accept
        // footers only before setAdapter.
        owner.jobsList.addFooterView(owner.emptyView);
        owner.layout = (RelativeLayout)owner.emptyView.findViewById(R.id.footer_layout);
        // The footer stays hidden until the scroll listener shows it for a further page, and
        // LoadMoreUpdatesTask hides it again.
        owner.layout.setVisibility(View.GONE);
        // The listener gets this task so it can reach the Updates screen through owner.
        owner.jobsList.setOnScrollListener(new UpdatesScrollListener(this));
        super.onPreExecute();
    }
}

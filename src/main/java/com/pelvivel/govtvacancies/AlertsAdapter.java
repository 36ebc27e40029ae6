/*
 * Feeds a list view with the alert rows held in the shared AppData.alertItems list, each a map
 * with title, location, category and lastdate entries. Both the row count and the row contents
 * read that static list at call time, so it must be filled before the list is drawn. Each drawn
 * row also rewrites the count label on the owning Alerts screen.
 */
package com.pelvivel.govtvacancies;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class AlertsAdapter extends BaseAdapter
{

    final Alerts owner;

    public AlertsAdapter(Alerts alerts, Activity activity, ArrayList list)
    {
        owner = alerts;
        // Stores the activity on the Alerts screen as a side effect of building the adapter.
        alerts.activity = activity;
    }

    public int getCount()
    {
        return AppData.alertItems.size();
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    public View getView(int i, View view, ViewGroup parent)
    {
        // A fresh row is inflated on every call instead of reusing view, so no holder tag is kept.
        view = owner.getLayoutInflater().inflate(R.layout.custom_listupdate, null);
        // The label is recomputed for each row: with 12 alerts it reads "12 govt jobs under
        // subscribed since last 7 days".
        owner.emptyTextView.setText(AppData.alertItems.size() + " govt jobs under subscribed since last 7 days ");
        TextView titleText = (TextView)view.findViewById(R.id.text1);
        // Title and location are joined with a comma, and a missing key shows as the text null.
        titleText.setText((String)((HashMap)AppData.alertItems.get(i)).get("title") + ", " + (String)((HashMap)AppData.alertItems.get(i)).get("location"));
        TextView categoryText = (TextView)view.findViewById(R.id.catname);
        categoryText.setText((CharSequence)((HashMap)AppData.alertItems.get(i)).get("category"));
        TextView lastDateText = (TextView)view.findViewById(R.id.lastdate);
        lastDateText.setText("LastDate: " + (String)((HashMap)AppData.alertItems.get(i)).get("lastdate"));
        return view;
    }
}

/*
 * Feeds the Updates list from the shared AppData.updateItems list of maps, showing each update's
 * title, category and last date. The constructor stores the activity and list on the Updates
 * screen. The count and the rows read AppData.updateItems at call time, so rows appended there
 * appear after notifyDataSetChanged.
 */
package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

class UpdatesAdapter extends BaseAdapter
{

    final Updates owner;

    public UpdatesAdapter(Updates updates, Activity activity, ArrayList list)
    {
        owner = updates;
        updates.activity = activity;
        updates.items = list;
    }

    public int getCount()
    {
        return AppData.updateItems.size();
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup parent)
    {
        // Each call inflates a fresh row, and the passed view is not reused.
        view = owner.getLayoutInflater().inflate(R.layout.custom_listupdate, null);
        TextView titleText = (TextView)view.findViewById(R.id.text1);
        titleText.setText((CharSequence)((HashMap)AppData.updateItems.get(i)).get("title"));
        TextView categoryText = (TextView)view.findViewById(R.id.catname);
        categoryText.setText((CharSequence)((HashMap)AppData.updateItems.get(i)).get("category"));
        TextView lastDateText = (TextView)view.findViewById(R.id.lastdate);
        lastDateText.setText("LastDate: " + (String)((HashMap)AppData.updateItems.get(i)).get("lastdate"));
        return view;
    }
}

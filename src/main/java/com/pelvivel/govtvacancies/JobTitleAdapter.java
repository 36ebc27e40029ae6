/*
 * Shows the owner's comments in the drawer list, one row per string in owner.comments, each row
 * inflated from drawer_list_item with the text in text1.
 */
package com.pelvivel.govtvacancies;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class JobTitleAdapter extends BaseAdapter {
    final DisplayCategoryJob owner;

    public JobTitleAdapter(DisplayCategoryJob displaycategoryjob) {
        owner = displaycategoryjob;
    }

    @Override
    public int getCount() {
        return owner.comments.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return null and 0 for every row, so rows cannot be looked up
        // through them.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // A new row is inflated on every call, and the recycled view passed in is ignored.
        view = owner.getLayoutInflater().inflate(R.layout.drawer_list_item, null);
        TextView textview = (TextView) view.findViewById(R.id.text1);
        Log.v("DATAAAAAAAAA", (String) owner.comments.get(i));
        textview.setText((CharSequence) owner.comments.get(i));
        return view;
    }
}

/*
 * Binds the three parallel AppData category lists (image, name and count) to rows of the
 * Categories list, reusing row views through a CategoryViewHolder tag. The row count comes from
 * categoryNames, so the image and count lists need an entry at every index it allows. Images are
 * drawn through an ImageLoader kept on the owner.
 */
package com.pelvivel.govtvacancies;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class CategoriesAdapter extends BaseAdapter
{

    final Categories owner;

    CategoriesAdapter(Categories categories)
    {
        owner = categories;
    }

    public int getCount()
    {
        return AppData.categoryNames.size();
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
        CategoryViewHolder holder;
        // A new ImageLoader is built for every row and replaces the one the owner holds.
        owner.categoryHelper = new ImageLoader(Categories.instance);
        // A recycled row already carries its holder, so the child views are not looked up again.
        if (view == null)
        {
            view = owner.getLayoutInflater().inflate(R.layout.custom_list_maincategory, null);
            holder = new CategoryViewHolder(this);
            holder.iconView = (ImageView)view.findViewById(R.id.listiv);
            holder.titleView = (TextView)view.findViewById(R.id.text2);
            holder.countView = (TextView)view.findViewById(R.id.count);
            view.setTag(holder);
        } else
        {
            holder = (CategoryViewHolder)view.getTag();
        }
        owner.categoryHelper.displayImage((String)AppData.categoryImages.get(i), holder.iconView);
        holder.titleView.setText((CharSequence)AppData.categoryNames.get(i));
        // Counts are stored as strings, so "25" shows as "25 jobs".
        holder.countView.setText((String)AppData.categoryCounts.get(i) + " jobs");
        return view;
    }
}

/*
 * Keeps the child views of one category row so CategoriesAdapter can refill a recycled row without
 * looking them up again.
 */
package com.pelvivel.govtvacancies;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder
{

    final CategoriesAdapter owner;
    TextView titleView;
    TextView countView;
    ImageView iconView;

    CategoryViewHolder(CategoriesAdapter adapter)
    {
        owner = adapter;
    }
}

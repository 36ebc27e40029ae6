/*
 * Adapter for a menu list whose rows pair a title with a fixed icon; getView fills each row's text
 * and image from the same position.
 */
package com.pelvivel.govtvacancies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class IconRowAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final String[] titles;
	/**
	 * Icons match titles by index, so titles must have at most six entries, in this order.
	 */
	private final int[] iconResIds = {R.drawable.custom_notification, R.drawable.custom_unsubscribe,
			R.drawable.custom_rate, R.drawable.custom_share, R.drawable.custom_more, R.drawable.custom_contact};

	public IconRowAdapter(Context context, String[] titles) {
		super(context, R.layout.rowlayout, titles);
		this.context = context;
		this.titles = titles;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call, and convertView is never reused.
		View rowView = inflater.inflate(R.layout.rowlayout, parent, false);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.title);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.images);

		txtTitle.setText(titles[position]);
		imageView.setImageResource(iconResIds[position]);

		return rowView;
	}
}

/*
 * Lists the fragment's static subscribedList, one row per name with a remove button; rows are
 * recycled through a view holder stored in the view's tag.
 */
package com.pelvivel.govtvacancies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

class SubscriptionAdapter extends BaseAdapter {

	final MenuFragment menuFragment;

	SubscriptionAdapter(MenuFragment fragment) {
		super();
		menuFragment = fragment;
	}

	@Override
	public int getCount() {
		return MenuFragment.subscribedList.size();
	}

	/**
	 * Placeholders only; callers here index subscribedList directly by position.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		SubscriptionViewHolder viewHolder = null;

		// A recycled row already carries its holder, so only new rows are inflated and searched
		// for their views.
		if (view == null) {
			LayoutInflater inflater = menuFragment.getLayoutInflater((Bundle) null);

			view = inflater.inflate(R.layout.customsubscriptionrow, null);
			viewHolder = new SubscriptionViewHolder(menuFragment);
			viewHolder.storeName = (TextView) view.findViewById(R.id.storeName);
			viewHolder.removeButton = (Button) view.findViewById(R.id.remove);
			view.setTag(viewHolder);

		} else {
			viewHolder = (SubscriptionViewHolder) view.getTag();
		}

		viewHolder.storeName.setText(MenuFragment.subscribedList.get(position));
		// The listener is replaced on every bind because a recycled row may now show a different
		// position.
		viewHolder.removeButton.setOnClickListener(
				new RemoveSubscriptionListener(this, position));
		return view;
	}
}

/*
 * Remove button handler for one subscription row, bound to the position it was created for.
 */
package com.pelvivel.govtvacancies;

import android.util.Log;
import android.view.View;

class RemoveSubscriptionListener implements android.view.View.OnClickListener {
	private final int position;
	final SubscriptionAdapter adapter;

	RemoveSubscriptionListener(SubscriptionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Log.v("POS>>>>>>>>>",
				String.valueOf(position)
				+ MenuFragment.subscribedList.get(position));

		adapter.menuFragment.removeSubscription(
				MenuFragment.subscribedList.get(position));
		// Removal from the list comes after the fragment call, which reads the name still stored
		// at this position.
		MenuFragment.subscribedList.remove(position);
		adapter.notifyDataSetChanged();
	}
}

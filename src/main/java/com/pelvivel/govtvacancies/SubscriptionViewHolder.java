/*
 * Caches a subscription row's name text and remove button so recycled rows skip repeated view
 * lookups.
 */
package com.pelvivel.govtvacancies;

import android.widget.Button;
import android.widget.TextView;

class SubscriptionViewHolder{
	TextView storeName;
	Button removeButton;
	
	final MenuFragment menuFragment;

	SubscriptionViewHolder(MenuFragment fragment) {
		menuFragment = fragment;
	}
}

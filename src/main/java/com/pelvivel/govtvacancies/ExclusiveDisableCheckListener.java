/*
 * Links two checkboxes: when a click leaves the first ticked, the fragment's pending state becomes
 * its disable state and the second box is unticked.
 */
package com.pelvivel.govtvacancies;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

class ExclusiveDisableCheckListener implements View.OnClickListener{
	private final CheckBox secondCheckBox;
	private final CheckBox firstCheckBox;

	final MenuFragment menuFragment;

	ExclusiveDisableCheckListener(MenuFragment fragment, CheckBox firstCheckBox, CheckBox secondCheckBox) {
		menuFragment = fragment;
		this.firstCheckBox = firstCheckBox;
		this.secondCheckBox = secondCheckBox;
	}

	@Override
	public void onClick(View v) {
		// Unticking the first box changes nothing, so currentState keeps whatever value it last
		// had.
		if (firstCheckBox.isChecked()) {
			Log.v("MenuFragment", "Disabled");
			menuFragment.currentState = menuFragment.disableState;
			secondCheckBox.setChecked(false);
		}		
	}
}

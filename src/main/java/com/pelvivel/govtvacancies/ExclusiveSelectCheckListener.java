/*
 * Ticking the first checkbox records the fragment's enable state as the pending choice, later
 * applied by the set button, and unticks the second box; unticking it does nothing.
 */
package com.pelvivel.govtvacancies;

import android.view.View;
import android.widget.CheckBox;

class ExclusiveSelectCheckListener implements View.OnClickListener{
	private final CheckBox secondCheckBox;
	private final CheckBox firstCheckBox;

	final MenuFragment menuFragment;

	ExclusiveSelectCheckListener(MenuFragment fragment, CheckBox firstCheckBox, CheckBox secondCheckBox) {
		menuFragment = fragment;
		this.firstCheckBox = firstCheckBox;
		this.secondCheckBox = secondCheckBox;
	}

	@Override
	public void onClick(View v) {
		if (firstCheckBox.isChecked()) {
			menuFragment.currentState = menuFragment.enableState;
			secondCheckBox.setChecked(false);
		}
	}
}

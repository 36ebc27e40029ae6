/*
 * Click handler for the screenshot cover that starts the menu's close animation when the cover is
 * tapped.
 */
package com.pelvivel.govtvacancies;

import android.view.View;

class SlideOutToggleListener implements View.OnClickListener {
	final SlideOutMenu slideOutMenu;

	SlideOutToggleListener(SlideOutMenu menu) {
		slideOutMenu = menu;
	}

	@Override
	public void onClick(View view) {
		slideOutMenu.slideClose();
	}	
}

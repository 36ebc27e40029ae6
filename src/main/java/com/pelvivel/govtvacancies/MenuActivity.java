package com.pelvivel.govtvacancies;

import android.os.Bundle;

/**
 * The slide-out menu: MenuFragment over the capture of the screen it slid from.
 */
public class MenuActivity extends SlideoutActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.slideout_placeholder, new MenuFragment(), "menu").commit();
	}

	public SlideOutMenu getSlideoutHelper() {
		return slideoutHelper;
	}
}

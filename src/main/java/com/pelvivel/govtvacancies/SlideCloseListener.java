package com.pelvivel.govtvacancies;

import android.view.animation.Animation;

class SlideCloseListener implements Animation.AnimationListener {

	final SlideOutMenu slideOutMenu;

	SlideCloseListener(SlideOutMenu menu) {
		slideOutMenu = menu;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// the menu is closed: leave without a transition, back to the captured screen
		slideOutMenu.activity.finish();
		slideOutMenu.activity.overridePendingTransition(0, 0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}
}

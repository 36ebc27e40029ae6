/*
 * Open-animation end listener: it clears the cover's animation and moves the image by layout to a
 * left edge of minus offset, which equals the distance the open animation moved it. The cover then
 * stays at that spot as real layout and no longer rests on the animation's fill-after.
 */
package com.pelvivel.govtvacancies;

import android.view.animation.Animation;
import android.widget.AbsoluteLayout;

class SlideOutEndListener implements Animation.AnimationListener {

	final SlideOutMenu slideOutMenu;
	private final int offset;

	SlideOutEndListener(SlideOutMenu menu, int offset) {
		slideOutMenu = menu;
		this.offset = offset;
	}					

	@Override
	public void onAnimationEnd(Animation animation) {
		//clearing out previous animation		
		slideOutMenu.slideOutCover.setAnimation(null);

		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.FILL_PARENT, 
				AbsoluteLayout.LayoutParams.FILL_PARENT, 
				-offset, 0);
		slideOutMenu.slideOutCover.setLayoutParams(params);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}

}

/*
 * Fakes a sliding side menu by laying a screenshot of the previous screen over the menu layout and
 * animating that image sideways. captureScreen must run first, because it stores the screenshot
 * and the menu width in static fields that showMenu and createAnimations read. showMenu must run
 * before slideOpen or slideClose, because it creates the cover view and both animations. When
 * opening ends, SlideOutEndListener pins the cover in place, and tapping the cover starts the
 * close animation.
 */
package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

public class SlideOutMenu {

	Activity activity;
	private boolean isRightSide = false;
	private Animation openAnimation, closeAnimation;
	ImageView slideOutCover;
	//static variables
	private static Bitmap cachedScreenshot = null;
	private static int capturedWidth = -1;

	public SlideOutMenu(Activity activity) {
		this(activity, false);
	}

	public SlideOutMenu(Activity activity, boolean isRightSide) {
		this.activity = activity;
		this.isRightSide = isRightSide;
	}

	/* viewId - id of a view whose root view is captured
	 * width - width of the menu
	 */
	public static void captureScreen(Activity activity, int viewId, int width) {
		// Only one screenshot is kept; the previous bitmap is recycled before a new one replaces
		// it.
		if(cachedScreenshot != null)
			cachedScreenshot.recycle();
		
		Rect rect = new Rect();
		//the top of the visible frame is the status bar height, which is left out of the screenshot
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		int statusBarHeight = rect.top;
		//get the root view of the given view
		ViewGroup view = (ViewGroup) activity.findViewById(viewId).getRootView();
		view.setDrawingCacheEnabled(true);

		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);

		// Crops the status bar strip off the top: a 1080x1920 capture with a 63 px bar becomes
		// 1080x1857, taken from y=63.
		if(statusBarHeight != 0) {
			cachedScreenshot = Bitmap.createBitmap(bitmap, 0, statusBarHeight, bitmap.getWidth(), bitmap.getHeight() - statusBarHeight);
			bitmap.recycle();
		}
		else {
			cachedScreenshot = bitmap;
		}
		capturedWidth = width;
	}

	public void showMenu() {
		activity.setContentView(R.layout.slideout);
		slideOutCover = (ImageView)activity.findViewById(R.id.slidedout_cover);
		slideOutCover.setImageBitmap(cachedScreenshot);
		slideOutCover.setOnClickListener(new SlideOutToggleListener(this));
		
		// Set the width of the content to be 20% more than the slideout menu for that
		// slide out effect
		int x = (int)(capturedWidth * 1.2f);

		AbsoluteLayout.LayoutParams params = null;
		// On the right side the placeholder starts at x, for example 360 for a 300 px menu; on the
		// left it starts at 0.
		if(isRightSide) {
			params = new AbsoluteLayout.LayoutParams(
					AbsoluteLayout.LayoutParams.FILL_PARENT, 
					AbsoluteLayout.LayoutParams.FILL_PARENT, 
					x, 0);
			activity.findViewById(R.id.slideout_placeholder).setLayoutParams(params);	
		}
		else {
			x = 0;
			params = new AbsoluteLayout.LayoutParams(
					AbsoluteLayout.LayoutParams.FILL_PARENT, 
					AbsoluteLayout.LayoutParams.FILL_PARENT, 
					x, 0);
			activity.findViewById(R.id.slideout_placeholder).setLayoutParams(params);
		}

		createAnimations();
	}

	public void slideOpen() {
		slideOutCover.startAnimation(openAnimation);
	}

	public void slideClose() {
		slideOutCover.startAnimation(closeAnimation);
	}

	protected void createAnimations() {
		// Get the width of the screen
		int width = ((WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

		// With a 300 px menu on a 1080 px screen this is -780 on the left and 780 on the right;
		// opening moves the cover by its negation, 780 px right or left.
		int newPostOpen = isRightSide ? -1 * (capturedWidth - width) : (capturedWidth - width);

		openAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0.0f, 
				Animation.ABSOLUTE, -newPostOpen, 
				Animation.ABSOLUTE, 0.0f, 
				Animation.ABSOLUTE, 0.0f);

		// Same formula again: closing moves by this value, back from the spot the end listener
		// pins, and the end listener receives it as its offset.
		newPostOpen = isRightSide ? -1 * (capturedWidth - width) : (capturedWidth - width);

		closeAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0.0f, 
				Animation.ABSOLUTE, newPostOpen, 
				Animation.ABSOLUTE, 0.0f, 
				Animation.ABSOLUTE, 0.0f);

		// Both animations last 400 ms and keep their end transform; closing hands off to
		// SlideCloseListener.
		openAnimation.setDuration(400);
		openAnimation.setFillAfter(true);
		openAnimation.setAnimationListener(new SlideOutEndListener(this, newPostOpen));

		closeAnimation.setDuration(400);
		closeAnimation.setFillAfter(true);
		closeAnimation.setAnimationListener(new SlideCloseListener(this));
	}

}

/*
 * Activity that builds a SlideOutMenu helper on creation, shows it and slides it open. The back
 * key slides the menu closed and consumes the event, so the default back handling does not run.
 */
package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

public class SlideoutActivity extends FragmentActivity {
	protected SlideOutMenu slideoutHelper;

	/**
	 * Static entry point that hands the calling activity and both ids to
	 * SlideOutMenu.captureScreen.
	 */
	public static void startSlideout(Activity activity, int layoutId, int menuID) {
		SlideOutMenu.captureScreen(activity, layoutId, menuID);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slideoutHelper = new SlideOutMenu(this);
		slideoutHelper.showMenu();
		slideoutHelper.slideOpen();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			slideoutHelper.slideClose();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

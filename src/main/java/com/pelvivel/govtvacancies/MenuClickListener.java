package com.pelvivel.govtvacancies;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

/**
 * Opens the side menu: slides the main content aside, then starts MenuActivity.
 */
class MenuClickListener implements View.OnClickListener 
{
	final MainActivity mainActivity;
	
	MenuClickListener(MainActivity mainActivity) 
	{
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Converts 80 dp to pixels for the device; at density 2.0 that is 160 px.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, mainActivity.getResources().getDisplayMetrics());
						
		SlideoutActivity.startSlideout(mainActivity, R.id.inner_content, padding);

		mainActivity.startActivity(new Intent(mainActivity, MenuActivity.class));
		// Must follow startActivity directly; it turns off the default transition for that launch.
		mainActivity.overridePendingTransition(0, 0);
	}
	
}

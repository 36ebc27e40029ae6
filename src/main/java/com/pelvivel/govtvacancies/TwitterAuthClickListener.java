/*
 * Click handler that calls the Twitter activity's logout method whenever its view is tapped.
 */
package com.pelvivel.govtvacancies;

import android.view.View;

class TwitterAuthClickListener implements View.OnClickListener {
	final TwitterActivity twitterActivity;

	TwitterAuthClickListener(TwitterActivity activity) {
		twitterActivity = activity;
	}

	@Override
	public void onClick(View v) {
		twitterActivity.logout();
	}
}

/*
 * Click handler that starts a new TwitterLoginTask on each tap, so authorization runs off the main
 * thread.
 */
package com.pelvivel.govtvacancies;

import android.view.View;

class TwitterLoginClickListener implements View.OnClickListener {

	final TwitterActivity twitterActivity;

	TwitterLoginClickListener(TwitterActivity activity) {
		twitterActivity = activity;
	}

	@Override
	public void onClick(View v) {
		new TwitterLoginTask(twitterActivity).execute();
	}
}

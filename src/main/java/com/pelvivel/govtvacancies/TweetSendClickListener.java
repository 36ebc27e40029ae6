package com.pelvivel.govtvacancies;

import android.view.View;
import android.widget.Toast;

class TweetSendClickListener implements View.OnClickListener {

	final TwitterActivity twitterActivity;

	TweetSendClickListener(TwitterActivity activity) {
		twitterActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// on click of send button

		String status = twitterActivity.statusInput.getText().toString();

		// Check for empty status message
		if (status.trim().length() > 0)
			// update status
			new TweetPostTask(twitterActivity).execute(status);
		else
			// EditText is empty
			Toast.makeText(twitterActivity.getApplicationContext(),
					"Please enter status message", Toast.LENGTH_SHORT).show();
	}
}

/*
 * Runs the activity's authorize call off the main thread. Back on the main thread it checks
 * isLoggedIn; if that is true, it shows a toast and swaps the login button for the status controls
 * and logout button.
 */
package com.pelvivel.govtvacancies;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class TwitterLoginTask extends AsyncTask<Void, Void, Void> {

	final TwitterActivity twitterActivity;

	protected TwitterLoginTask(TwitterActivity activity) {
		super();
		twitterActivity = activity;
	}

	protected Void checkLogin(Void... params) {
		// log in to twitter
		twitterActivity.authorize();
		return null;
	}

	protected void showLoginStatus(Void result) {
		// When not logged in, nothing on screen changes.
		if (twitterActivity.isLoggedIn()) {
			Toast.makeText(twitterActivity.getApplicationContext(),
					"Already Logged into twitter", Toast.LENGTH_LONG).show();
			// Any exception while switching the views is logged, and the rest of the swap is
			// skipped.
			try {
				twitterActivity.loginButton.setVisibility(View.GONE);
				twitterActivity.updateLabel.setVisibility(View.VISIBLE);
				twitterActivity.statusInput.setVisibility(View.VISIBLE);
				twitterActivity.updateButton.setVisibility(View.VISIBLE);
				twitterActivity.logoutButton.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				Log.e("Twitter Login Error", "> " + e.getMessage());
			}
		}
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return checkLogin(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showLoginStatus(result);
	}

}

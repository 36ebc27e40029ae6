package com.pelvivel.govtvacancies;

import a.e;
import a.f;
import a.b.a_2;
import a.c.c;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

class TweetPostTask extends AsyncTask<String, Void, String> {
	
	final TwitterActivity twitterActivity;

	TweetPostTask(TwitterActivity activity) {
		super();
		this.twitterActivity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Showing progress dialog before sending http request
		twitterActivity.progressDialog = new ProgressDialog(
				twitterActivity);
		twitterActivity.progressDialog.setMessage("Updating to twitter...");
		twitterActivity.progressDialog.setIndeterminate(false);
		twitterActivity.progressDialog.setCancelable(false);
		twitterActivity.progressDialog.show();
	}

	protected String postTweet(String... args) {

		Log.d("Tweet Text", "> " + args[0]);
		String status = args[0];
		try {

			c configBuilder = new c();
			configBuilder.a(TwitterActivity.consumerKey);
			configBuilder.b(TwitterActivity.consumerSecret);

			// Access Token
			String access_token = TwitterActivity.prefs.getString(
					"oauth_token", "");
			// Access Token Secret
			String access_token_secret = TwitterActivity.prefs.getString(
					"oauth_token_secret", "");

			a_2 accessToken = new a_2(
					access_token, access_token_secret);

			Log.d("Status", "> " + new f(configBuilder.a()).a(accessToken)
					.b_(status).a());
		} catch (e ex) {
			Log.d("Twitter Update Error", ex.getMessage());
		}
		return null;
	}

	protected void onTweetPosted(String file_url) {
		twitterActivity.progressDialog.dismiss();
		twitterActivity.runOnUiThread(new TweetSuccessRunnable(this));

	}

	@Override
	protected String doInBackground(String... params) {
		return postTweet(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onTweetPosted(result);
	}

}

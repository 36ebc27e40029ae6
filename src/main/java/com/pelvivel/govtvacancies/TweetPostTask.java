/*
 * Posts a status update to Twitter. A progress dialog opens on the main thread. The background
 * step builds a client from the app's consumer keys and the access token saved in preferences,
 * then posts the text. Afterwards the dialog closes and a success runnable is run on the UI
 * thread.
 */
package com.pelvivel.govtvacancies;

import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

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
		// Not cancelable, so the dialog stays up until onTweetPosted dismisses it.
		twitterActivity.progressDialog.setCancelable(false);
		twitterActivity.progressDialog.show();
	}

	protected String postTweet(String... args) {

		Log.d("Tweet Text", "> " + args[0]);
		String status = args[0];
		try {

			ConfigurationBuilder configBuilder = new ConfigurationBuilder();
			configBuilder.setOAuthConsumerKey(TwitterActivity.consumerKey);
			configBuilder.setOAuthConsumerSecret(TwitterActivity.consumerSecret);

			// Access Token
			String access_token = TwitterActivity.prefs.getString(
					"oauth_token", "");
			// Access Token Secret
			String access_token_secret = TwitterActivity.prefs.getString(
					"oauth_token_secret", "");

			AccessToken accessToken = new AccessToken(
					access_token, access_token_secret);

			Log.d("Status", "> " + new TwitterFactory(configBuilder.build()).getInstance(accessToken)
					.updateStatus(status).getText());
		} catch (TwitterException ex) {
			Log.d("Twitter Update Error", ex.getMessage());
		}
		return null;
	}

	protected void onTweetPosted(String file_url) {
		twitterActivity.progressDialog.dismiss();
		// runOnUiThread runs the runnable at once here, since onPostExecute is already on the main
		// thread.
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

package com.pelvivel.govtvacancies;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class TwitterActivity extends Activity {

	static String consumerKey = "YOUR_TWITTER_CONSUMER_KEY";
	static String consumerSecret = "YOUR_TWITTER_CONSUMER_SECRET";
	static final String CALLBACK_URL = "oauth://govtjobs-twitter";
	static SharedPreferences prefs;

	private static Twitter twitter;
	private static RequestToken requestToken;

	Button loginButton;
	TextView updateLabel;
	EditText statusInput;
	Button updateButton;
	Button logoutButton;
	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter);
		prefs = getSharedPreferences("twitter", MODE_PRIVATE);

		loginButton = (Button) findViewById(R.id.btnLoginTwitter);
		updateLabel = (TextView) findViewById(R.id.lblUpdate);
		statusInput = (EditText) findViewById(R.id.txtUpdateStatus);
		updateButton = (Button) findViewById(R.id.btnUpdateStatus);
		logoutButton = (Button) findViewById(R.id.btnLogoutTwitter);

		loginButton.setOnClickListener(new TwitterLoginClickListener(this));
		updateButton.setOnClickListener(new TweetSendClickListener(this));
		logoutButton.setOnClickListener(new TwitterAuthClickListener(this));

		onCallback(getIntent().getData());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		onCallback(intent.getData());
	}

	/**
	 * Runs in the background: gets a request token and opens the browser on its sign-in page.
	 */
	void authorize() {
		if (isLoggedIn()) {
			return;
		}
		ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.setOAuthConsumerKey(consumerKey);
		builder.setOAuthConsumerSecret(consumerSecret);
		twitter = new TwitterFactory(builder.build()).getInstance();
		try {
			requestToken = twitter.getOAuthRequestToken(CALLBACK_URL);
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthenticationURL())));
		} catch (TwitterException e) {
			Log.e("Twitter Login Error", "> " + e.getMessage());
		}
	}

	/**
	 * The browser comes back to CALLBACK_URL with the verifier: trades it for the access token.
	 */
	private void onCallback(Uri uri) {
		if (uri == null || !uri.toString().startsWith(CALLBACK_URL) || twitter == null) {
			return;
		}
		new AsyncTask<String, Void, AccessToken>() {
			@Override
			protected AccessToken doInBackground(String... verifier) {
				try {
					return twitter.getOAuthAccessToken(requestToken, verifier[0]);
				} catch (TwitterException e) {
					Log.e("Twitter Login Error", "> " + e.getMessage());
					return null;
				}
			}

			@Override
			protected void onPostExecute(AccessToken token) {
				if (token != null) {
					prefs.edit().putString("oauth_token", token.getToken())
							.putString("oauth_token_secret", token.getTokenSecret()).commit();
					showLoggedIn(true);
				}
			}
		}.execute(uri.getQueryParameter("oauth_verifier"));
	}

	boolean isLoggedIn() {
		return prefs.getString("oauth_token", null) != null;
	}

	void logout() {
		prefs.edit().remove("oauth_token").remove("oauth_token_secret").commit();
		showLoggedIn(false);
	}

	private void showLoggedIn(boolean in) {
		int shown = in ? View.VISIBLE : View.GONE;
		loginButton.setVisibility(in ? View.GONE : View.VISIBLE);
		updateLabel.setVisibility(shown);
		statusInput.setVisibility(shown);
		updateButton.setVisibility(shown);
		logoutButton.setVisibility(shown);
	}
}

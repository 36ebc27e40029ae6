/*
 * Signs a user in with the Facebook SDK and offers profile, wall-post and token actions. onCreate
 * binds four buttons to their listeners and builds asyncRunner around the shared facebook object.
 * restoreSession reuses a token and expiry stored in this activity's private preferences and falls
 * back to authorize, whose result returns through onActivityResult to authorizeCallback.
 * fetchProfile uses asyncRunner, so it only works after onCreate has run.
 */
package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.IOException;

public class AndroidFacebookConnectActivity extends Activity {
	private static String appId = "YOUR_FACEBOOK_APP_ID";

	Button loginButton;
	Button profileButton;
	Button postButton;
	Button tokensButton;
	SharedPreferences preferences;
	com.facebook.android.Facebook facebook = new com.facebook.android.Facebook(appId);
	
	private com.facebook.android.AsyncFacebookRunner asyncRunner;
    
	String ssoPrefsName = "AndroidSSO_data";

	public void restoreSession() {
		preferences = getPreferences(MODE_PRIVATE);
		String access_token = preferences.getString("access_token", null);
		// An expiry of 0 is the default when none is stored, so the SDK's expiry is only
		// overwritten when a saved value exists.
		long expires = preferences.getLong("access_expires", 0);
		if (access_token != null) {
			facebook.setAccessToken(access_token);
			// A stored token switches the screen to its signed-in state: login hidden, the three
			// action buttons shown.
			loginButton.setVisibility(View.INVISIBLE);
			profileButton.setVisibility(View.VISIBLE);
			postButton.setVisibility(View.VISIBLE);
			tokensButton.setVisibility(View.VISIBLE);
			Log.d("FB Sessions", "" + facebook.isSessionValid());
		}
		if (expires != 0) {
			facebook.setAccessExpires(expires);
		}

		// Authorization asks for email and publish_stream and starts only when the restored token
		// and expiry still leave the session invalid.
		if (!facebook.isSessionValid()) {
			facebook.authorize(this, new String[] { "email", "publish_stream" },
					new FacebookSessionListener(this));
		}
	}

	

	public void fetchProfile() {
		asyncRunner.request("me", new ProfileRequestListener(this));
	}

	public void postToWall() throws IOException {
		
		// The posted message is the "data" string extra of the launching intent; facebook.request
		// is called directly here, not through asyncRunner.
		String updatedMessage = getIntent().getStringExtra("data");
		
		//This will be the message
		Bundle parameters = new Bundle();
		parameters.putString("message", updatedMessage.toString());

		facebook.request("/me/feed", parameters, "POST");
		
	}

	public void showAccessToken() {
		String access_token = facebook.getAccessToken();
		Toast.makeText(getApplicationContext(),
				"Access Token: " + access_token, Toast.LENGTH_LONG).show();
	}

	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook);

		loginButton = (Button) findViewById(R.id.btn_fblogin);
		profileButton = (Button) findViewById(R.id.btn_get_profile);
		postButton = (Button) findViewById(R.id.btn_fb_post_to_wall);
		tokensButton = (Button) findViewById(R.id.btn_show_access_tokens);

		asyncRunner = new com.facebook.android.AsyncFacebookRunner(facebook);
		
		loginButton.setOnClickListener(new ImageButtonClickListener(this));
		profileButton.setOnClickListener(new FacebookButtonClickListener(this));
		postButton.setOnClickListener(new PostToWallClickListener(this));
		tokensButton.setOnClickListener(new FacebookConnectClickListener(this));
	}

}

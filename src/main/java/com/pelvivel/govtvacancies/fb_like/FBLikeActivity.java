/*
 * Shows whether the page is liked, taken from the "like" extra, and flips that state on a button
 * press. A press creates the shared Facebook client if none exists. With a valid session the state
 * flips at once; otherwise authorize runs, and onComplete saves the session through SessionStore
 * before flipping. Flipping stores the new value under "facebook-liked", returns it as the "like"
 * extra with RESULT_OK and finishes the screen.
 */
package com.pelvivel.govtvacancies.fb_like;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvivel.govtvacancies.R;

/**
 * Lets the user like or unlike the page, signing in first when the session is not valid.
 * Returns the new state as "like" with RESULT_OK.
 */
public class FBLikeActivity extends Activity implements View.OnClickListener, com.facebook.android.Facebook.DialogListener {

	private boolean liked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fblike);
		// A caller that sends no extra gets the not-liked state.
		liked = getIntent().getBooleanExtra("like", false);
		Button likeButton = (Button) findViewById(R.id.like_button);
		likeButton.setText(liked ? "Unlike" : "Like");
		likeButton.setOnClickListener(this);
		((TextView) findViewById(R.id.like_status)).setText(liked ? "You like this page" : "You have not liked this page yet");
	}

	@Override
	public void onClick(View v) {
		if (FacebookHolder.facebook == null) {
			FacebookHolder.facebook = new com.facebook.android.Facebook("YOUR_FACEBOOK_LIKE_APP_ID");
		}
		if (FacebookHolder.facebook.isSessionValid()) {
			toggle();
		} else {
			FacebookHolder.facebook.authorize(this, new String[] { "publish_actions" }, this);
		}
	}

	private void toggle() {
		liked = !liked;
		getSharedPreferences("preference", MODE_PRIVATE).edit().putBoolean("facebook-liked", liked).commit();
		setResult(RESULT_OK, new Intent().putExtra("like", liked));
		finish();
	}

	public void onComplete(Bundle values) {
		SessionStore.save(FacebookHolder.facebook, this);
		toggle();
	}

	/**
	 * Cancel and both error callbacks leave the screen open with the state unchanged and no result
	 * set.
	 */
	public void onCancel() {
	}

	public void onError(com.facebook.android.DialogError error) {
	}

	public void onFacebookError(com.facebook.android.FacebookError error) {
	}
}

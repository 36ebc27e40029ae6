package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page.
 */
class GoogleLikeListener implements View.OnClickListener {
	final Activity owner;

	GoogleLikeListener(Activity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View view) {
		owner.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.pelvivel.govtvacancies")));
	}
}

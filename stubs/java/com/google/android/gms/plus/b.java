// Stand-in for Google+ PlusShare.Builder (com.google.android.gms.plus.b): builds an ACTION_SEND intent.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class b {

	private final Intent intent = new Intent(Intent.ACTION_SEND);
	private CharSequence text = "";
	private Uri link;

	public b(Activity activity) {
	}

	public b a(String type) {
		intent.setType(type);
		return this;
	}

	public b a(CharSequence text) {
		this.text = text;
		return this;
	}

	public b a(Uri link) {
		this.link = link;
		return this;
	}

	public Intent a() {
		return intent.putExtra(Intent.EXTRA_TEXT, link == null ? text.toString() : text + " " + link);
	}
}

package com.pelvivel.govtvacancies.fb_like;

/**
 * The Facebook client and async runner shared by the like screens.
 */
public class FacebookHolder {

	public static com.facebook.android.Facebook facebook;
	public static com.facebook.android.AsyncFacebookRunner asyncRunner;
}

package com.pelvivel.govtvacancies.fb_like;

/**
 * The Facebook client and async runner shared by the like screens.
 */
public class FacebookHolder {

	public static com.facebook.a.e facebook;
	public static com.facebook.a.a_2 asyncRunner;
}

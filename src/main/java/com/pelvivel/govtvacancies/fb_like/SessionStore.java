/*
 * Writes the Facebook access token and its expiry to the private "facebook-session" preferences
 * and loads them back into a client.
 */
package com.pelvivel.govtvacancies.fb_like;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saves and restores the Facebook session in the "facebook-session" preferences.
 */
public class SessionStore {

	public static boolean save(com.facebook.android.Facebook facebook, Context context) {
		return context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).edit()
				.putString("access_token", facebook.getAccessToken())
				.putLong("expires_in", facebook.getAccessExpires()).commit();
	}

	/**
	 * Returns whether the loaded session is valid. With nothing saved, the token is null and the
	 * expiry 0.
	 */
	public static boolean restore(com.facebook.android.Facebook facebook, Context context) {
		SharedPreferences prefs = context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
		facebook.setAccessToken(prefs.getString("access_token", null));
		facebook.setAccessExpires(prefs.getLong("expires_in", 0));
		return facebook.isSessionValid();
	}
}

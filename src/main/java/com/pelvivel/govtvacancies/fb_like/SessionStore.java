package com.pelvivel.govtvacancies.fb_like;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saves and restores the Facebook session in the "facebook-session" preferences.
 */
public class SessionStore {

	public static boolean save(com.facebook.a.e facebook, Context context) {
		return context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).edit()
				.putString("access_token", facebook.c())
				.putLong("expires_in", facebook.d()).commit();
	}

	public static boolean restore(com.facebook.a.e facebook, Context context) {
		SharedPreferences prefs = context.getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
		facebook.a(prefs.getString("access_token", null));
		facebook.a(prefs.getLong("expires_in", 0));
		return facebook.a();
	}
}

// Stand-in for Google Analytics' EasyTracker (com.google.analytics.tracking.android.p): it only logs.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class p {

	private static p instance;

	public static p a(Context context) {
		if (instance == null) {
			instance = new p();
		}
		return instance;
	}

	public void a(Activity activity) {
		Log.d("EasyTracker", "start " + activity.getClass().getName());
	}

	public void b(Activity activity) {
		Log.d("EasyTracker", "stop " + activity.getClass().getName());
	}
}

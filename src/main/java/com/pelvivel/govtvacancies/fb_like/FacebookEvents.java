/*
 * Holds two static lists, one of FbLikeCallback and one of FbLikeListener, that screens add to.
 * Nothing in this class removes entries, so each stays for the life of the process.
 */
package com.pelvivel.govtvacancies.fb_like;

import java.util.ArrayList;

/**
 * Keeps the like listeners and callbacks the screens register.
 */
public class FacebookEvents {

	private static final ArrayList<FbLikeCallback> listeners = new ArrayList<FbLikeCallback>();
	private static final ArrayList<FbLikeListener> callbacks = new ArrayList<FbLikeListener>();

	public static void addListener(FbLikeCallback listener) {
		listeners.add(listener);
	}

	public static void addCallback(FbLikeListener callback) {
		callbacks.add(callback);
	}
}

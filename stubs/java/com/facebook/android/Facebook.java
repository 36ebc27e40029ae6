// Stand-in for the Facebook SDK's client: a session (token + expiry), a sign-in that succeeds at
// once with a fresh token and tells its dialog listener, and real http calls to the Graph API.
package com.facebook.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {

	public interface DialogListener {

		void onCancel();

		void onError(DialogError error);

		void onFacebookError(FacebookError error);

		void onComplete(Bundle values);
	}

	private String token;
	private long expires;

	/**
	 * The app id is ignored in this stub.
	 */
	public Facebook(String appId) {
	}

	public void setAccessToken(String accessToken) {
		token = accessToken;
	}

	public void setAccessExpires(long expiresMillis) {
		expires = expiresMillis;
	}

	public boolean isSessionValid() {
		return token != null && (expires == 0 || System.currentTimeMillis() < expires);
	}

	public String getAccessToken() {
		return token;
	}

	public long getAccessExpires() {
		return expires;
	}

	/**
	 * This stub ignores the activity and permissions and calls onComplete at once with a random
	 * token that lasts an hour, unlike the SDK, which shows a sign-in dialog or activity and
	 * reports later.
	 */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		token = UUID.randomUUID().toString().replace("-", "");
		expires = System.currentTimeMillis() + 3600000L;
		Bundle values = new Bundle();
		values.putString("access_token", token);
		values.putString("expires_in", "3600");
		listener.onComplete(values);
	}

	/**
	 * Empty here, whereas the SDK finishes a single sign-on begun by authorize.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String request(String path, Bundle params, String method) throws IOException, MalformedURLException {
		StringBuilder query = new StringBuilder();
		for (String key : params.keySet()) {
			query.append(URLEncoder.encode(key, "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8")).append('&');
		}
		if (token != null) {
			query.append("access_token=").append(URLEncoder.encode(token, "UTF-8"));
		}
		boolean post = "POST".equals(method);
		// Plain http here; the SDK calls graph.facebook.com over https.
		String url = "http://graph.facebook.com/" + (path.startsWith("/") ? path.substring(1) : path);
		HttpURLConnection conn = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
		try {
			if (post) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}

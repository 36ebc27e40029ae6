/*
 * Registers and unregisters a device's push registration id with the app server by form-posting
 * its fields over HTTP. register tries up to five times, sleeping between attempts with a backoff
 * that starts near two seconds and doubles, and reports progress, success or failure through push
 * broadcasts. On success each method records the new server state with the GCM registrar. Both
 * rely on postToServer, which throws IOException for any status other than 200.
 */
package com.pelvivel.govtvacancies;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public final class ServerRegistrar {
	
	/**
	 * Shared generator that adds up to a second of jitter to the first backoff.
	 */
	private static final Random random = new Random();
	
	/**
	 * Unregister device from server
	 * @param context
	 * @param regId registration id
	 */
	static void unregister(Context context, String regId) {
		Log.i("GovtJobs", "unregistering device (regId = " + regId + ")");
		String url = "http://govtjobs-server.example/govtjobsapp/admin/register.php/unregister";
		Map<String, String> params = new HashMap<String, String>();
		params.put("regId", regId);
		// There is no retry here: one failed post sends the error broadcast and leaves the
		// registered flag unchanged.
		try {
			postToServer(url, params);
			com.google.android.gcm.GCMRegistrar.setRegisteredOnServer(context, false);
			MessageBroadcaster.sendPushBroadcast(context, context.getString(R.string.server_unregistered));
		} catch (IOException e) {
			MessageBroadcaster.sendPushBroadcast(context, context.getString(R.string.server_unregister_error,e.getMessage()));
		}
	}

	/**
	 * register device to server
	 * @param context
	 * @param phno phone number
	 * @param email
	 * @param address
	 * @param regId registration id
	 */
	public static void register(final Context context, String phno,
			String email, String address, final String regId) {
		Log.i("GovtJobs", "registering device (regId = " + regId + ")");
		String serverUrl = "http://govtjobs-server.example/govtjobsapp/admin/register.php";
		Map<String, String> params = new HashMap<String, String>();
		params.put("regId", regId);
		params.put("phno", phno);
		params.put("email", email);
		params.put("address", address);

		// The first wait is 2000 ms plus 0 to 999 ms; a start of 2500 ms gives sleeps of 2500,
		// 5000, 10000 and 20000 ms after attempts one to four.
		long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);

		int i = 1;
		while (i <= MAX_ATTEMPTS) {
			Log.d("GovtJobs", "Attempt #" + i + " to register");
			try {
				//post to server for registering
				MessageBroadcaster.sendPushBroadcast(context, context.getString(
						R.string.server_registering, i, MAX_ATTEMPTS));
				postToServer(serverUrl, params);
				com.google.android.gcm.GCMRegistrar.setRegisteredOnServer(context, true);
				MessageBroadcaster.sendPushBroadcast(context, context.getString(R.string.server_registered));

				return;
			} catch (IOException e) {
				Log.e("GovtJobs", "Failed to register on attempt " + i + ":" + e);
				// After the last attempt there is no sleep; the loop exits to the final error
				// broadcast.
				if (i == MAX_ATTEMPTS) {
					break;
				}
				try {
					Log.d("GovtJobs", "Sleeping for " + backoff + " ms before retry");
					Thread.sleep(backoff);
				} catch (InterruptedException e1) {
					Log.d("GovtJobs", "Thread interrupted: abort remaining retries!");
					// Restores the interrupt flag for the caller and returns without sending the
					// error broadcast.
					Thread.currentThread().interrupt();
					return;
				}
				// increase backoff exponentially
				backoff *= 2;
			}
			i++;
		}
		String message = context.getString(R.string.server_register_error,MAX_ATTEMPTS);
		MessageBroadcaster.sendPushBroadcast(context, message);
	}

	/**
	 * Issue a POST request to the server.
	 * 
	 * @param endpoint POST address.
	 * @param params request parameters.
	 * 
	 * @throws IOException propagated from POST.
	 */
	private static void postToServer(String endpoint, Map<String, String> params)
			throws IOException {

		URL url;
		try {
			url = new URL(endpoint);
		} catch (MalformedURLException e) {
			// A malformed endpoint becomes an unchecked exception, so it escapes the IOException
			// handlers in register and unregister.
			throw new IllegalArgumentException("invalid url: " + endpoint);
		}

		StringBuilder bodyBuilder = new StringBuilder();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

		// constructs the POST body using the parameters
		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			String value = param.getValue();
			// Each pair is written as key=value with only the value URL-encoded as UTF-8, in
			// HashMap iteration order, which is not fixed; a null value appends the text "null",
			// and "a b" becomes "a+b".
			bodyBuilder.append(param.getKey()).append('=')
					.append(value == null ? null : URLEncoder.encode(value, "UTF-8"));
			if (iterator.hasNext()) {
				bodyBuilder.append('&');
			}
		}
		String body = bodyBuilder.toString();

		Log.v("GovtJobs", "Posting '" + body + "' to " + url);

		// http request
		byte[] bytes = body.getBytes();

		HttpURLConnection conn = null;
		try {
			Log.e("URL", "> " + url);

			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// Fixed-length mode sends the body with a Content-Length of bytes.length, so the body
			// must not change after the bytes are taken.
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");

			// post the request
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();

			// handle the response
			int status = conn.getResponseCode();

			// If response is not success, then throw exception
			if (status != 200) {
				throw new IOException("Post failed with error code " + status);
			}
		} finally {
			// disconnect runs on success and failure alike; conn is still null only if
			// openConnection threw.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	
	// defaults
	private static final int MAX_ATTEMPTS = 5;
	private static final int BACKOFF_MILLI_SECONDS = 2000;

}

// Stand-in for the Facebook SDK's async runner: runs a Graph GET on a new thread and reports to
// its request listener (the answer or the failure).
package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import android.os.Bundle;

public class AsyncFacebookRunner {

	public interface RequestListener {

		void onComplete(String response, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onIOException(IOException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);
	}

	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String path, final RequestListener listener) {
		new Thread() {
			public void run() {
				try {
					listener.onComplete(facebook.request(path, new Bundle(), "GET"), null);
				} catch (FileNotFoundException ex) {
					listener.onFileNotFoundException(ex, null);
				} catch (MalformedURLException ex) {
					listener.onMalformedURLException(ex, null);
				} catch (IOException ex) {
					listener.onIOException(ex, null);
				}
			}
		}.start();
	}
}

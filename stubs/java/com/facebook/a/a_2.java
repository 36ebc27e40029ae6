// Stand-in for the Facebook SDK's async runner (com.facebook.a.a_2): runs a Graph GET on a new thread.
package com.facebook.a;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import android.os.Bundle;

public class a_2 {

	private final e a;

	public a_2(e facebook) {
		a = facebook;
	}

	public void a(final String path, final c listener) {
		new Thread() {
			public void run() {
				try {
					listener.a(a.a(path, new Bundle(), "GET"), null);
				} catch (FileNotFoundException ex) {
					listener.a(ex, null);
				} catch (MalformedURLException ex) {
					listener.a(ex, null);
				} catch (IOException ex) {
					listener.a(ex, null);
				}
			}
		}.start();
	}
}

// Stand-in for the Facebook SDK's Facebook error (com.facebook.a.i).
package com.facebook.a;

public class i extends RuntimeException {

	public i(String message) {
		super(message);
	}
}

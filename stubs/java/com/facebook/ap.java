// Stand-in for the Facebook SDK's unchecked exception com.facebook.ap (thrown by com.facebook.c.h).
package com.facebook;

public class ap extends RuntimeException {

	public ap(String message) {
		super(message);
	}
}

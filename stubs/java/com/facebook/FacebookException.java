// Stand-in for the Facebook SDK's unchecked exception (thrown by com.facebook.model.ProxyBase).
package com.facebook;

public class FacebookException extends RuntimeException {

	public FacebookException(String message) {
		super(message);
	}
}

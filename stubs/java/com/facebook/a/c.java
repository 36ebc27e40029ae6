// Stand-in for the Facebook SDK's request listener (com.facebook.a.c): the answer or the failure.
package com.facebook.a;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public interface c {

	void a(String response, Object state);

	void a(FileNotFoundException e, Object state);

	void a(IOException e, Object state);

	void a(MalformedURLException e, Object state);
}

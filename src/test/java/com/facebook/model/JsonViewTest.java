/*
 * Wraps JSONObjects in dynamic proxies of type j backed by GraphObjectProxy. The tests check that
 * the proxy answers Map calls from the backing JSON and writes changes through to it. They also
 * check that the handler answers equals, toString and hashCode itself and throws FacebookException
 * for a call it does not handle.
 */
package com.facebook.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.facebook.FacebookException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class JsonViewTest {

	/**
	 * Every call on the returned proxy goes to handler.invoke.
	 */
	private static j view(JSONObject json, InvocationHandler handler) {
		return (j) Proxy.newProxyInstance(j.class.getClassLoader(), new Class[] { j.class }, handler);
	}

	@Test
	public void aJsonObjectSeenThroughGraphObjectProxyAnswersTheMapCalls() throws Exception {
		JSONObject json = new JSONObject("{\"name\":\"Asha\",\"age\":30}");
		j profile = view(json, new GraphObjectProxy(json));
		assertEquals(2, profile.size());
		assertEquals("Asha", profile.get("name"));
		// Values keep their JSON types, so the number 30 matches but the string "30" does not.
		assertTrue(profile.containsValue(30));
		assertFalse(profile.containsValue("30"));
		assertEquals(new HashSet<String>(Arrays.asList("name", "age")), profile.keySet());
		Map.Entry entry = (Map.Entry) profile.entrySet().iterator().next();
		assertEquals(json.opt((String) entry.getKey()), entry.getValue());
		// putAll and clear change the backing JSONObject itself, as the later reads of json show.
		profile.putAll(Collections.singletonMap("city", "Pune"));
		assertEquals("Pune", json.getString("city"));
		profile.clear();
		assertEquals(0, json.length());
	}

	@Test
	public void theHandlerAnswersEqualsAndToStringItselfAndForwardsTheRest() throws Exception {
		JSONObject json = new JSONObject("{\"id\":\"7\"}");
		GraphObjectProxy handler = new GraphObjectProxy(json);
		j first = view(json, handler);
		// Equality holds between two proxies over the same JSONObject, even with different handler
		// instances. It fails for different JSON or a handler that is not a GraphObjectProxy, and
		// is false for null. A non-proxy argument throws IllegalArgumentException.
		assertTrue(first.equals(view(json, new GraphObjectProxy(json))));
		assertFalse(first.equals(view(new JSONObject(), new GraphObjectProxy(new JSONObject()))));
		assertFalse(first.equals(view(json, (proxy, method, args) -> null)));
		assertFalse(first.equals(null));
		try {
			first.equals("not a proxy");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		assertEquals(handler.toString(), first.toString());
		assertEquals(json.hashCode(), first.hashCode());
		try {
			first.a();
			fail();
		} catch (FacebookException expected) {
			assertTrue(expected.getMessage().startsWith("com.facebook.model.GraphObjectProxy got an unexpected method signature"));
		}
	}
}

package com.facebook.c;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler behind a c proxy: Object methods go through h, Map methods are answered on the
 * wrapped JSONObject, any other method throws.
 */
final class f extends h {

    f(final JSONObject json) {
        super(json);
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args)
            throws Throwable {
        final Class declaring = method.getDeclaringClass();
        if (declaring == Object.class) {
            return a(proxy, method, args);
        }
        if (declaring != Map.class) {
            return a(method);
        }
        final JSONObject json = (JSONObject) a;
        final String name = method.getName();
        if (name.equals("clear")) {
            l.a(json);
            return null;
        }
        if (name.equals("putAll")) {
            l.a(json, (Map) args[0]);
            return null;
        }
        if (name.equals("containsValue")) {
            return l.a(json, args[0]);
        }
        if (name.equals("entrySet")) {
            return l.b(json);
        }
        if (name.equals("keySet")) {
            return l.c(json);
        }
        if (name.equals("values")) {
            return l.d(json);
        }
        if (name.equals("containsKey")) {
            return json.has((String) args[0]);
        }
        if (name.equals("get")) {
            return json.opt((String) args[0]);
        }
        if (name.equals("isEmpty")) {
            return json.length() == 0;
        }
        if (name.equals("size")) {
            return json.length();
        }
        if (name.equals("put")) {
            final Object old = json.opt((String) args[0]);
            try {
                json.putOpt((String) args[0], args[1]);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return old;
        }
        if (name.equals("remove")) {
            return json.remove((String) args[0]);
        }
        return a(method);
    }
}

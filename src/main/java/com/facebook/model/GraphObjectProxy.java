package com.facebook.model;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler behind a GraphObject proxy: Object methods go through ProxyBase, Map methods are answered on the
 * wrapped JSONObject, any other method throws.
 */
final class GraphObjectProxy extends ProxyBase {

    GraphObjectProxy(final JSONObject json) {
        super(json);
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args)
            throws Throwable {
        final Class declaring = method.getDeclaringClass();
        if (declaring == Object.class) {
            return proxyObjectMethods(proxy, method, args);
        }
        if (declaring != Map.class) {
            return throwUnexpectedMethodSignature(method);
        }
        final JSONObject json = (JSONObject) state;
        final String name = method.getName();
        if (name.equals("clear")) {
            JsonUtil.jsonObjectClear(json);
            return null;
        }
        if (name.equals("putAll")) {
            JsonUtil.jsonObjectPutAll(json, (Map) args[0]);
            return null;
        }
        if (name.equals("containsValue")) {
            return JsonUtil.jsonObjectContainsValue(json, args[0]);
        }
        if (name.equals("entrySet")) {
            return JsonUtil.jsonObjectEntrySet(json);
        }
        if (name.equals("keySet")) {
            return JsonUtil.jsonObjectKeySet(json);
        }
        if (name.equals("values")) {
            return JsonUtil.jsonObjectValues(json);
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
        return throwUnexpectedMethodSignature(method);
    }
}

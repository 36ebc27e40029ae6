package com.facebook.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class JsonUtil {
    /**
     * Empties the object by removing each key through its key iterator.
     */
    static void jsonObjectClear(final JSONObject json) {
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }

    /**
     * putOpt skips entries whose key or value is null; a non-String key throws ClassCastException.
     */
    static void jsonObjectPutAll(final JSONObject json, final Map m) {
        for (final Object o : m.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            try {
                json.putOpt((String) e.getKey(), e.getValue());
            } catch (JSONException ex) {
                // A JSONException from putOpt is rethrown unchecked as IllegalArgumentException.
                throw new IllegalArgumentException(ex);
            }
        }
    }

    /**
     * Determines if a value is contained within the object, using {@code equals}
     * @param json The json object
     * @param value The value
     * @return True iff at least one value is equal
     */
    static boolean jsonObjectContainsValue(final JSONObject json, final Object value) {
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            final Object v = json.opt(iterator.next());
            // Keys whose value is missing never match, so a null value never matches.
            if (v != null && v.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns set of Map.Entry
     * @param json The json object
     * @return The entry set
     */
    static Set jsonObjectEntrySet(final JSONObject json) {
        // The set is a snapshot, so later changes to the object are not reflected. Entries are
        // JSONObjectEntry instances, one per key.
        final Set<Map.Entry> entrySet = new HashSet<Map.Entry>();
        Iterator<String> iter = json.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            Object value = json.opt(key);
            entrySet.add(new JSONObjectEntry(key, value));
        }

        return entrySet;
    }

    static Set jsonObjectKeySet(final JSONObject json) {
        final Set<String> keys = new HashSet<String>();
        Iterator<String> iter = json.keys();
        while (iter.hasNext()) {
            keys.add(iter.next());
        }

        return keys;
    }

    /**
     * Values come in key iteration order, and equal values are all kept.
     */
    static Collection jsonObjectValues(final JSONObject json) {
        final List<Object> values = new ArrayList<Object>();
        Iterator<String> iter = json.keys();
        while (iter.hasNext()) {
            values.add(json.opt(iter.next()));
        }

        return values;
    }

}

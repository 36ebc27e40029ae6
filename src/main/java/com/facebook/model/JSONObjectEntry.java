package com.facebook.model;

import android.annotation.SuppressLint;

import java.util.Map;

/**
 * Read-only entry for one key and value of a JSON object.
 */
final class JSONObjectEntry implements Map.Entry {

    private final String key;
    private final Object value;

    JSONObjectEntry(final String key,
                    final Object value) {
        this.key = key;
        this.value = value;
    }

    @SuppressLint("FieldGetter")
    public String a() {
        return key;
    }

    /**
     * Returns the same key as a().
     */
    @Override
    public Object getKey() {
        return a();
    }

    @Override
    public Object getValue() {
        return value;
    }

    /**
     * Always throws, so the entry cannot change the value it was built from.
     */
    @Override
    public Object setValue(final Object object) {
        throw new UnsupportedOperationException("JSONObjectEntry is immutable");
    }
}

package com.facebook.c;

import android.annotation.SuppressLint;

import java.util.Map;

/**
 * Read-only entry for one key and value of a JSON object.
 */
final class m implements Map.Entry {

    private final String a;
    private final Object b;

    m(final String key,
      final Object value) {
        this.a = key;
        this.b = value;
    }

    @SuppressLint("FieldGetter")
    public String a() {
        return a;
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
        return b;
    }

    /**
     * Always throws, so the entry cannot change the value it was built from.
     */
    @Override
    public Object setValue(final Object object) {
        throw new UnsupportedOperationException("JSONObjectEntry is immutable");
    }
}

package com.facebook.c;

import java.util.List;

import org.json.JSONArray;

/**
 * List that can also produce a JSONArray, and an i for a node class.
 */
public interface i extends List {

    i a(Class nodeType);

    JSONArray a();
}

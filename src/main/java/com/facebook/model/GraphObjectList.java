package com.facebook.model;

import java.util.List;

import org.json.JSONArray;

/**
 * List that can also produce a JSONArray, and a GraphObjectList for a node class.
 */
public interface GraphObjectList extends List {

    GraphObjectList castToListOf(Class nodeType);

    JSONArray getInnerJSONArray();
}

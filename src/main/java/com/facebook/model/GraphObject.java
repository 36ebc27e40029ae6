package com.facebook.model;

import java.util.Map;

/**
 * Map view of a JSON object.
 */
public interface GraphObject extends Map {
}

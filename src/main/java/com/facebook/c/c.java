package com.facebook.c;

import java.util.Map;

/**
 * Map view of a JSON object.
 */
public interface c extends Map {
}

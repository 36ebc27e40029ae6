package com.facebook.model;

/**
 * Extends GraphObject with a single String accessor, a().
 */
public interface j extends GraphObject {

    String a();
}

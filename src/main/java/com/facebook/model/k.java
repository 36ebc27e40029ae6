package com.facebook.model;

/**
 * Extends GraphObject with two String accessors, a() and b().
 */
public interface k extends GraphObject {

    String a();

    String b();
}

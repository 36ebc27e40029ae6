package com.facebook.c;

/**
 * Extends c with two String accessors, a() and b().
 */
public interface k extends c {

    String a();

    String b();
}

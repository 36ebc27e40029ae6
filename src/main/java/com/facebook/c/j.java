package com.facebook.c;

/**
 * Extends c with a single String accessor, a().
 */
public interface j extends c {

    String a();
}

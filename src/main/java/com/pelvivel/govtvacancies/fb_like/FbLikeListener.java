/*
 * A type with no methods, registered through FacebookEvents.addCallback.
 */
package com.pelvivel.govtvacancies.fb_like;

public interface FbLikeListener {
}

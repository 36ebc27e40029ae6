/*
 * ClickableItem calls this each time its popup closes.
 */
package com.pelvivel.govtvacancies.popup;

public interface CompletionCallback {

	void onComplete();
}

/*
 * ClickableItem passes the row position in both index arguments.
 */
package com.pelvivel.govtvacancies.popup;

public interface ItemSelectedCallback {

	void onItemSelected(ClickableItem item, int subItemIndex, int itemIndex);
}

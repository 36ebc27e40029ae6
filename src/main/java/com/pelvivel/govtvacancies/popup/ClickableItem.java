/*
 * Collects titles with addItem and, on show, lists them in a focusable PopupWindow dropped below
 * the anchor. A row click dismisses the window and then reports the row. Dismissal from any cause
 * triggers the completion callback, so it also fires for a pick.
 */
package com.pelvivel.govtvacancies.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A popup list shown below an anchor view. Picking a row reports its index and closes the popup;
 * every close reports completion.
 */
public class ClickableItem implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

	private final Context context;
	private final ArrayList<String> items = new ArrayList<String>();
	private ItemSelectedCallback selectedCallback;
	private CompletionCallback completionCallback;
	private PopupWindow window;

	public ClickableItem(Context context) {
		this.context = context;
	}

	public void addItem(String title) {
		items.add(title);
	}

	public void setOnItemSelectedCallback(ItemSelectedCallback callback) {
		selectedCallback = callback;
	}

	public void setOnCompletionCallback(CompletionCallback callback) {
		completionCallback = callback;
	}

	public void show(View anchor) {
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
		list.setOnItemClickListener(this);
		// The popup is half the root view's width and 600 pixels tall; on a 1080-pixel-wide root
		// it is 540 wide. Passing true makes it focusable, so it takes key events.
		window = new PopupWindow(list, anchor.getRootView().getWidth() / 2, 600, true);
		window.setBackgroundDrawable(new ColorDrawable(0xFFEEEEEE));
		window.setOnDismissListener(this);
		window.showAsDropDown(anchor);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks can only come from the list built in show, so window is already set here. The row
		// position is passed as both indices.
		window.dismiss();
		if (selectedCallback != null)
			selectedCallback.onItemSelected(this, position, position);
	}

	@Override
	public void onDismiss() {
		if (completionCallback != null)
			completionCallback.onComplete();
	}
}

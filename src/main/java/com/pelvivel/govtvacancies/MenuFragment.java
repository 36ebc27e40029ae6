/*
 * Slide-out menu list whose six rows, in the order set in onActivityCreated, are matched by
 * position in onListItemClick to dialogs, store links, a share chooser and a contact dialog.
 * Notification on/off is kept as "enable" or "disable" in the "ForCheckboxes" preferences, and
 * subscribed categories are the values in "subscriptionDetails". applyState ties the two together:
 * turning notifications on schedules a repeating 19:30 broadcast to AlarmReceiver only when at
 * least one subscription exists, and turning them off cancels it. The context field must be set in
 * onActivityCreated before any dialog or network check runs.
 */
package com.pelvivel.govtvacancies;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MenuFragment extends ListFragment {
	protected ListView listView;
	protected WebView webView;
	protected SharedPreferences prefs;
	/**
	 * Key in "ForCheckboxes" whose value is enableState or disableState; getCheckState reads it
	 * and applyState writes it.
	 */
	private static String subscriptionKey = "subscription";
	String enableState = "enable";
	String disableState = "disable";
	/**
	 * Holds the selection in the open notifications dialog; showSubscriptionDialog resets it from
	 * the stored state each time the dialog opens.
	 */
	String currentState = disableState;
	 /**
	  * Static and replaced by a new list on each loadSubscriptions call, so holders of an older
	  * reference keep the old contents.
	  */
	 public static List<String> subscribedList;
	protected Context context;
	protected static AlarmManager alarmManager;
	/**
	 * Set by scheduleAlarm and set back to null when notifications are disabled.
	 */
	protected static PendingIntent alarmIntent;

	private void showMailUsDialog() {
		final Dialog dialog = new Dialog(context);
		// requestFeature has to run before setContentView, or Android throws.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		LayoutInflater inflater = getLayoutInflater(null);
		View dialogContent = inflater.inflate(R.layout.mailus, null);
		dialog.setContentView(dialogContent);
		dialog.setCancelable(true);
		dialog.show();

	}

	// This method decides that the checkboxes should be checked or not by
	//checking the preferences and keeping that state.
	private int getCheckState() {
		int code;
		prefs = getActivity().getSharedPreferences("ForCheckboxes", Context.MODE_PRIVATE);

		// A missing key defaults to disableState, so on first use the result is 0; any stored
		// string other than "disable", not only "enable", gives 1.
		if (prefs.getString(subscriptionKey, disableState).equals(disableState)
				) {
			code = 0;

		} else {
			code = 1;
		}

		return code;
	}
// This method displays the list of categories to which the user has subscribed to.
	private void showSubscriptionList() 
	{
		// Refreshes the static subscribedList from preferences before the adapter for the list is
		// created.
		loadSubscriptions();
		final Dialog dialog = new Dialog(context);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		LayoutInflater inflater = getLayoutInflater(null);
		View dialogContent = inflater.inflate(R.layout.popupsublist, null);
		dialog.setContentView(dialogContent);
		// Back and outside taps do not close this dialog, so the close button's listener is the
		// only way out.
		dialog.setCancelable(false);
		listView = (ListView) dialog.findViewById(R.id.storeslist);
		SubscriptionAdapter adapter=new SubscriptionAdapter(this);
			listView.setAdapter(adapter);
			listView.setItemsCanFocus(true);
		Button closeButton = (Button) dialog.findViewById(R.id.closered);

		final OnClickListener okListener = new DismissMenuDialogListener(this,dialog);

		closeButton.setOnClickListener(okListener);

		dialog.show();
	}
	//This method loads the subscribed categories from the preferences to the subscription List.
	private void loadSubscriptions() {
		prefs = getActivity().getSharedPreferences("subscriptionDetails",
				Context.MODE_PRIVATE);
		subscribedList = new ArrayList<String>();

		try {
			HashMap prefsMap = (HashMap) prefs.getAll();
			// With no stored subscriptions the list gets one message row instead, and applyState
			// checks for this exact text.
			if (prefsMap.size()==0) {
				String msg="You are not subscribed to any categories\n";
				subscribedList.add(msg);
			}
			else {
				// The list holds the stored values, not the keys, in HashMap iteration order,
				// which is unspecified.
				subscribedList.addAll(prefsMap.values());
				Log.v("SIZE", ""+subscribedList.size());
			}
		} catch (Exception e) {
		}
	}

	
	//This method schedules the alarm at 7:30pm.
	private void scheduleAlarm() 
	{
	Log.v("STARTING SERVICE CODE","TRIGGERING SERVICE");
	// calSet is today at 19:30:00 with the current milliseconds kept. Called at 08:00, the first
	// trigger is 11.5 hours later; called at 21:00, that time has already passed, so AlarmManager
	// fires at once and then repeats.
	Calendar calNow = Calendar.getInstance();
    Calendar calSet = (Calendar) calNow.clone();
    calSet.set(Calendar.HOUR_OF_DAY, 19);
    calSet.set(Calendar.MINUTE, 30);
    calSet.set(Calendar.SECOND, 0);
    Intent intent = new Intent(getActivity(), AlarmReceiver.class);
    // applyState rebuilds a PendingIntent with this same request code and receiver to cancel the
    // alarm, so the two must stay in step.
    alarmIntent = PendingIntent.getBroadcast(getActivity(), 20, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
    // 24*60*60*1000 = 86,400,000 ms, one day, which still fits in an int; RTC_WAKEUP wakes the
    // device when the alarm goes off.
    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calSet.getTimeInMillis(), 24*60*60*1000,alarmIntent);
    }

	// This method opens the appropriate link on the Google Play Store
	private void openRateApp() {
		// With no active network only a toast is shown and no intent is sent.
		boolean status = isNetworkAvailable();
		if(status)
			
		{
		try {
			// The market: scheme is handled by an installed store app.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=com.pelvivel.govtvacancies")));
		} catch (android.content.ActivityNotFoundException anfe) {
			// no store app: the store's page in the browser, which outlives the closing menu
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.pelvivel.govtvacancies")));
		}
		}
		else
			
		{
			Toast.makeText(getActivity(), "No Network Connection!", Toast.LENGTH_SHORT).show();
		}
	}
//This method opens the appropriate link on the Google Play Store
	private void openDeveloperPage() {
		boolean status = isNetworkAvailable();
		if(status)
			
		{
			
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
		} catch (android.content.ActivityNotFoundException anfe) {
			// Without an app for the link, the page is loaded into a new WebView kept in the
			// webView field.
			webView = new WebView(getActivity());
			webView.loadUrl("https://play.google.com/store/apps/developer?id=Example+Developer");
		}
		}
		
		else
			{
			Toast.makeText(getActivity(), "No Network Connection!", Toast.LENGTH_SHORT).show();
		}
	}
//This method shows the dialog for subscription.
	private void showSubscriptionDialog(boolean currentState) {

		final Dialog dialog = new Dialog(context);

		// The feature request must come before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = getLayoutInflater(null);
		View dialogContent = inflater.inflate(
				R.layout.customdialogforsubscription, null);
		dialog.setContentView(dialogContent);
		dialog.setCancelable(false);
		Button setButton = (Button) dialog.findViewById(R.id.set);
		Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
		CheckBox enable = (CheckBox) dialog.findViewById(R.id.enable);
		CheckBox disable = (CheckBox) dialog.findViewById(R.id.disable);

		// Exactly one of the two checkboxes starts checked, matching the stored state, which Set
		// keeps unless a box is clicked.
		this.currentState = currentState ? enableState : disableState;
		if (!currentState) {
			disable.setChecked(true);
		} else {
			enable.setChecked(true);
		}

		final OnClickListener cancelListener = new DismissDialogOnClickListener(
				this, dialog);
		final OnClickListener setListener = new ButtonSetListener(this, dialog);
		final OnClickListener enableListener = new ExclusiveSelectCheckListener(
				this, enable, disable);
		final OnClickListener disableListener = new ExclusiveDisableCheckListener(
				this, disable, enable);
		cancelButton.setOnClickListener(cancelListener);
		setButton.setOnClickListener(setListener);
		enable.setOnClickListener(enableListener);
		disable.setOnClickListener(disableListener);
		dialog.show();

	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// A null result means there is no active network; a connection that is still connecting
		// counts as available.
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}
	
	/**
	 * The category string is used as the preference key, and commit writes synchronously, so the
	 * next loadSubscriptions here and MyService's matching both see the removal.
	 */
	protected void removeSubscription(String category) {
		String key=category;
		prefs = getActivity().getSharedPreferences("subscriptionDetails",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		editor.commit();

	}
	// Stores the notification state and cancels or schedules the daily alarm accordingly.
	protected void applyState(String state) 
	{
		// Written to the same file getCheckState reads, so the next time the notifications dialog
		// opens it shows this state.
		prefs = getActivity().getSharedPreferences("ForCheckboxes", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
		editor.putString(subscriptionKey, state);
		editor.commit();
		// A state that is neither enableState nor disableState is stored but leaves the alarm as
		// it is.
		if (state.equals(disableState))
		{
			
			Log.v("Entered disable state","going to enter if" );
			// Cancels the alarm of scheduleAlarm's request (code 20, AlarmReceiver), set in this
			// process or an earlier one. Both statics are cleared.
			((AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(
					getActivity(), 20, new Intent(getActivity(), AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT));
			Log.v("SET", "Alarm stoped or canceled");
			alarmIntent=null;
			alarmManager=null;
			Log.v("SET", "Alarm stoped ultimately");
		}
		else if (state.equals(enableState)) {
			loadSubscriptions();
			// If nothing is subscribed, "enable" is still stored but no alarm is scheduled.
			if(subscribedList.get(0).equals("You are not subscribed to any categories\n")){
			}	
			else{
				scheduleAlarm();
			}
		}
	}
	/**
	 * The hosting activity must be a MenuActivity, or the cast throws ClassCastException.
	 */
	public void closeMenu() {
		((MenuActivity) getActivity()).getSlideoutHelper().slideClose();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		// Dialogs and isNetworkAvailable use this context, so they only work after this callback
		// has run.
		context = getActivity();
		// Positions 0 to 5 of this array are the case labels in onListItemClick, so reordering it
		// means reordering the switch.
		String[] items = new String[] { "Notifications", "Unsubscribe",
				"Rate App", "Share App", "More Apps", "Contact Us" };
		IconRowAdapter adapter = new IconRowAdapter(getActivity(), items);
		setListAdapter(adapter);
		// A cache color hint of 0 makes scrolling rows transparent, so the s_back background stays
		// visible.
		getListView().setCacheColorHint(0);
		getListView().setBackgroundResource(R.drawable.s_back);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		int c= 0;
		switch (position) {
		
		// getCheckState returns 0 for a stored "disable", so the dialog opens with the disable box
		// checked.
		case 0: {	c=getCheckState();
					if(c == 0)
					{
						boolean currentState=false;
						showSubscriptionDialog(currentState);
					}else
					{
						boolean currentState=true;
						showSubscriptionDialog(currentState);
					}
					break;
				}
		case 1:
					showSubscriptionList();
					break;
		
		case 2:
					// Rows 2 to 4 slide the menu closed before leaving the app, while rows 1 and 5
					// open dialogs over the menu.
					this.closeMenu();
					openRateApp();
					break;
		
		case 3:
				{
					this.closeMenu();
					// A plain-text ACTION_SEND through a chooser lets the user pick any app that
					// can share text.
					Intent intent = new Intent(Intent.ACTION_SEND);
					
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT, "Hi! ");
					StringBuilder openLinkIntentTextBuilder = new StringBuilder();
					openLinkIntentTextBuilder
							.append(" \nHI,\n\n I would like to recommend it for you: \t ");
					openLinkIntentTextBuilder
							.append("https://play.google.com/store/apps/details?id=com.pelvivel.govtvacancies")
							.append(" \n");
					intent.putExtra(Intent.EXTRA_TEXT,
							openLinkIntentTextBuilder.toString());
					startActivity(Intent.createChooser(intent, "Share via"));
					break;
				}
		case 4:
					this.closeMenu();
					openDeveloperPage();
					break;
		
		case 5:
					showMailUsDialog();
					break;
		
		}
	
	}

}

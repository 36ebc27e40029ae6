/*
 * Drives the home screen and its slide-out menu under Robolectric, asserting the screen, dialog,
 * toast, alarm or preference that each tap or back press produces. Static helpers wrap the
 * repeated moves: swapping the active network, advancing the main looper's clock, answering the
 * back-press dialog, opening the menu and clicking one of its rows. Saved preferences and
 * scheduled alarms carry across the steps of a test, so later steps rely on what earlier ones
 * stored.
 */
package com.pelvivel.govtvacancies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeScreenTest extends AppTest {

	static final String STORE = "https://play.google.com/store/apps/details?id=com.pelvivel.govtvacancies";

	/** Sets the active network and returns the one before. */
	static NetworkInfo network(NetworkInfo info) {
		// Passing null makes the app see no connection; the old value is returned so the caller
		// can restore it, as the rating test does with its online network.
		ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo before = manager.getActiveNetworkInfo();
		shadowOf(manager).setActiveNetworkInfo(info);
		return before;
	}

	static void idle(int ms) {
		// Advances the main looper's clock by ms and runs the tasks due by then, so delayed posts
		// inside that window finish; idle(0) runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static String started(MainActivity home, int button) {
		// getNextStartedActivity removes the intent it returns, so each call sees only its own
		// click's activity; if the click started nothing the result is null and getComponent
		// throws.
		home.findViewById(button).performClick();
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	static AlertDialog back(MainActivity home, String title, int button) {
		// The idle(0) after the click lets the work the click posts, such as finishing home or
		// starting the store, land before the caller asserts.
		home.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		idle(0);
		return dialog;
	}

	static MenuActivity menu() throws Exception {
		MainActivity home = home();
		home.findViewById(R.id.menu).performClick();
		MenuActivity menu = next(home, MenuActivity.class);
		// Half a second of looper time lets the menu finish opening before a test touches it.
		idle(500);
		return menu;
	}

	static void click(MenuActivity menu, int row) {
		// The row serves as child index, position and id at once; getChildAt counts laid-out
		// children only, so row must be one the list has already created.
		ListView list = ((MenuFragment) menu.getSupportFragmentManager().findFragmentByTag("menu")).getListView();
		list.performItemClick(list.getChildAt(row), row, row);
		idle(0);
	}

	static Dialog notifications(MenuActivity menu, boolean enabled, int box) {
		click(menu, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(enabled, ((CheckBox) dialog.findViewById(R.id.enable)).isChecked());
		assertEquals(!enabled, ((CheckBox) dialog.findViewById(R.id.disable)).isChecked());
		// A button narrower than its unbounded measured width would wrap or clip its word, so each
		// of Set and Cancel must be at least that wide.
		for (int id : new int[] { R.id.set, R.id.cancel }) {
			View button = dialog.findViewById(id);
			int width = button.getWidth();
			button.measure(0, 0); // unbounded: the width its word takes on one line
			assertTrue(width >= button.getMeasuredWidth());
		}
		// A box of 0 ticks nothing and only presses Set.
		if (box != 0)
			dialog.findViewById(box).performClick();
		dialog.findViewById(R.id.set).performClick();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	static List<ScheduledAlarm> dailyAlarms() {
		List<ScheduledAlarm> found = new ArrayList<ScheduledAlarm>();
		// Counts only alarms whose PendingIntent targets AlarmReceiver, ignoring alarms aimed at
		// any other component.
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
			if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(AlarmReceiver.class.getName()))
				found.add(alarm);
		return found;
	}

	static String subscriptionList(MenuActivity menu) {
		click(menu, 1);
		idle(0);
		return texts(ShadowDialog.getLatestDialog().findViewById(R.id.storeslist));
	}

	@Test
	public void homeButtonsOpenTheScreensAndOfflineHomeSaysSo() throws Exception {
		MainActivity home = home();
		assertEquals(Categories.class.getName(), started(home, R.id.categories));
		assertEquals(Updates.class.getName(), started(home, R.id.updates));
		assertEquals(Alerts.class.getName(), started(home, R.id.alerts));

		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The splash was built while online and the network is cut before home is reached, so the
		// error dialog checked next comes from home, and its button must dismiss it.
		network(null);
		next(splash, MainActivity.class);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Internet Connection Error", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backAsksForARatingUntilRatedThenAsksToExit() throws Exception {
		MainActivity home = home();
		back(home, "Rate Govt Jobs", AlertDialog.BUTTON_NEGATIVE);
		assertTrue(home.isFinishing());

		home = home();
		// Offline, accepting the rating only toasts: nothing opens and "rated" stays false, so the
		// next home asks again.
		NetworkInfo online = network(null);
		back(home, "Rate Govt Jobs", AlertDialog.BUTTON_POSITIVE);
		assertEquals("No Network Connection!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
		assertFalse(home.getSharedPreferences("rating", 0).getBoolean("rated", false));
		network(online);

		home = home();
		// Online, accepting opens the store page and finishes home; from then on back asks to exit
		// instead.
		back(home, "Rate Govt Jobs", AlertDialog.BUTTON_POSITIVE);
		assertEquals(STORE, shadowOf(home).getNextStartedActivity().getDataString());
		assertTrue(home.isFinishing());

		home = home();
		// Declining exit keeps home running, so the same home can be asked again and accepting
		// then finishes it.
		AlertDialog dialog = back(home, "Exit", AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
		back(home, "Exit", AlertDialog.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());
	}

	@Test
	public void theMenuSlidesOverACaptureOfHomeAndATapOrBackClosesIt() throws Exception {
		MenuActivity menu = menu();
		ImageView cover = (ImageView) menu.findViewById(R.id.slidedout_cover);
		// A positive intrinsic width shows the cover holds a real bitmap, the capture of home the
		// menu slides over.
		assertTrue(cover.getDrawable().getIntrinsicWidth() > 0);
		assertFalse(menu.isFinishing());
		cover.performClick();
		idle(500);
		assertTrue(menu.isFinishing());

		menu = menu();
		// Back, like a tap on the cover, finishes the menu only after its half-second slide.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(menu.isFinishing());
		idle(500);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void notificationsScheduleTheDailyAlarmOnlyWithASubscription() throws Exception {
		MenuActivity menu = menu();
		notifications(menu, false, R.id.enable);
		assertTrue(dailyAlarms().isEmpty());
		// With no subscription, enabling scheduled nothing; once a category is subscribed,
		// enabling schedules an alarm at 19:30 that repeats every AlarmManager.INTERVAL_DAY.
		menu.getSharedPreferences("subscriptionDetails", 0).edit().putString("Railway", "Railway").commit();
		notifications(menu, true, R.id.enable);
		ScheduledAlarm alarm = dailyAlarms().get(0);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, at.get(Calendar.MINUTE));
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// Pressing Set again from a new menu with notifications already on must keep one alarm,
		// not add a second.
		notifications(menu(), true, 0);
		assertEquals("enable", menu.getSharedPreferences("ForCheckboxes", 0).getString("subscription", null));
		assertEquals(1, dailyAlarms().size());
		// a new process: the menu's statics are cleared
		MenuFragment.alarmIntent = null;
		MenuFragment.alarmManager = null;
		// Disabling must still cancel the alarm even though the menu's saved handles to it are
		// gone.
		notifications(menu(), true, R.id.disable);
		assertTrue(dailyAlarms().isEmpty());
		assertEquals("disable", menu.getSharedPreferences("ForCheckboxes", 0).getString("subscription", null));
		notifications(menu(), false, R.id.disable);
	}

	@Test
	public void unsubscribeListsTheSubscriptionsAndRemovesOne() throws Exception {
		MenuActivity menu = menu();
		assertTrue(subscriptionList(menu).contains("You are not subscribed to any categories"));
		menu.getSharedPreferences("subscriptionDetails", 0).edit().putString("Railway", "Railway")
				.putString("Defence", "Defence").commit();
		String shown = subscriptionList(menu);
		assertTrue(shown.contains("Railway") && shown.contains("Defence"));
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.storeslist);
		// The first row is taken to show the first entry of MenuFragment.subscribedList; removing
		// it must drop it from both the shown list and the preferences, leaving one of the two.
		String removed = MenuFragment.subscribedList.get(0);
		list.getChildAt(0).findViewById(R.id.remove).performClick();
		idle(0);
		assertFalse(texts(list).contains(removed));
		assertFalse(menu.getSharedPreferences("subscriptionDetails", 0).contains(removed));
		assertEquals(1, menu.getSharedPreferences("subscriptionDetails", 0).getAll().size());
	}

	@Test
	public void rateShareMoreAppsAndContactRows() throws Exception {
		MenuActivity menu = menu();
		// Row 3 starts a chooser wrapping the share intent, whose text carries the store address;
		// rows 4 and 5 open the developer page and the contact dialog.
		click(menu, 3);
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
		click(menu, 4);
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
				shadowOf(menu).getNextStartedActivity().getDataString());
		click(menu, 5);
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("support@example.com"));
		ResolveInfo browser = new ResolveInfo(); // no store app: Rate opens the store's page in the browser
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
		// With activity checking on, starting an intent that nothing resolves throws, so the
		// browser entry registered above is what lets Rate start the store page.
		shadowOf(menu.getApplication()).checkActivities(true);
		click(menu, 2);
		assertEquals(STORE, shadowOf(menu).getNextStartedActivity().getDataString());
		// Offline, Rate only toasts and starts nothing, and the menu closes after half a second.
		network(null);
		click(menu, 2);
		assertEquals("No Network Connection!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());
		idle(500);
		assertTrue(menu.isFinishing());
	}
}

/*
 * Drives the app's alarms, services and push handling under Robolectric against AppTest's
 * FeedServer. Alarms and broadcasts ask for services; runService builds the next one requested.
 * opened follows a notification's content intent to the screen it launches and returns that
 * screen's texts. messages records DISPLAY_MESSAGE broadcasts so registration outcomes can be
 * awaited, and posted picks the forms the server received for one registration id.
 */
package com.pelvivel.govtvacancies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPowerManager;

public class AlertsAndPushTest extends AppTest {
	/**
	 * The text the app broadcasts once the server accepts a registration; the tests wait for it.
	 */
	static final String ADDED = "From Server: successfully added device!";

	@Test
	public void theSubscriptionAlarmNotifiesOfTodaysJobsInSubscribedCategories() throws Exception {
		// Stores two subscribed categories. The service is then expected to report 2 new jobs
		// across them.
		context().getSharedPreferences("subscriptionDetails", 0).edit().putString("Railway", "Railway")
				.putString("Defence", "Defence").commit();
		context().sendBroadcast(new Intent(context(), AlarmReceiver.class));
		runService(MyService.class);
		assertTrue(opened(0, ServiceAdapter.class).contains("You have got 2 new jobs in subscribed categories."));
		// A direct broadcast with the "a1" extra reuses notification id 0, so its text replaces
		// the previous notice.
		context().sendBroadcast(new Intent(context(), MyBroadcastReceiver.class).putExtra("a1", "You have got 1 new jobs"));
		assertTrue(opened(0, ServiceAdapter.class).contains("You have got 1 new jobs"));
	}

	@Test
	public void homeSchedulesTheDailyCountWhoseNotificationShowsTodaysTotal() throws Exception {
		MainActivity home = home();
		ScheduledAlarm alarm = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		await(() -> GCMRegistrar.isRegisteredOnServer(home));
		// With requests routed to a closed port, the count fetch fails. The service must stop
		// itself and post no notification 0.
		offline(() -> { // the count's fetch fails
			alarm.operation.send();
			MyAlertService service = runService(MyAlertService.class);
			return await(() -> shadowOf(service).isStoppedBySelf());
		});
		assertNull(shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0));
		// Back online, the same alarm yields a notice for 3 jobs. The "a1" broadcast then replaces
		// it with 5. The expected texts keep the app's double space.
		alarm.operation.send();
		runService(MyAlertService.class);
		assertTrue(opened(0, DefaultServiceAdapter.class).contains("Today 3  total new jobs updated. Have a look!"));
		context().sendBroadcast(new Intent(context(), MyAlertBroadcastReceiver.class).putExtra("a1", "5"));
		assertTrue(opened(0, DefaultServiceAdapter.class).contains("Today 5  total new jobs updated. Have a look!"));
	}

	@Test
	public void theFirstStartRegistersForPushWhoseMessagesAreShownAndUnregisters() throws Exception {
		// Listening starts before home, so the ADDED broadcast sent during the first start is not
		// missed.
		List<String> messages = messages();
		MainActivity home = home();
		String regId = GCMRegistrar.getRegistrationId(home);
		await(() -> messages.contains(ADDED));
		assertTrue(GCMRegistrar.isRegisteredOnServer(home));
		assertEquals(Set.of("regId", "phno", "email", "address"), posted(server.registrations, regId).get(0).keySet());

		// Kept so the checks below can show that a push message takes a new wake lock and releases
		// it.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		context().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Exams moved"));
		assertTrue(opened(1, PushMessages.class).contains("Exams moved"));
		assertNotSame(lock, ShadowPowerManager.getLatestWakeLock());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		context().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Results out"));
		assertTrue(opened(1, PushMessages.class).contains("Results out"));

		// An "unregistered" registration intent makes the app post an unregistration and clear its
		// registered flag.
		context().sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "x"));
		await(() -> messages.contains("From Server: successfully removed device!"));
		assertFalse(GCMRegistrar.isRegisteredOnServer(home));
		assertEquals(1, posted(server.unregistrations, regId).size());
		// the next start registers the kept id again
		MainActivity again = home();
		await(() -> GCMRegistrar.isRegisteredOnServer(again));
		// The registration id is kept, so the server now holds two registration posts for it.
		assertEquals(2, posted(server.registrations, regId).size());
	}

	@Test
	public void aRefusedRegistrationIsRetriedAndARefusedUnregistrationKeepsTheDevice() throws Exception {
		List<String> messages = messages();
		// the server's posts go to a closed port, the feed's requests stay direct
		System.setProperty("http.nonProxyHosts", "jobsfeed.example");
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "1");
		try {
			MainActivity home = home();
			String first = "Trying (attempt 1/5) to register device on Server.";
			await(() -> messages.contains(first));
			// The pause lets the first attempt fail before the proxy is cleared, so exactly one
			// retry message comes before success.
			Thread.sleep(500);
			System.clearProperty("http.proxyHost");
			await(() -> messages.contains(ADDED));
			assertEquals(List.of(first, "Trying (attempt 2/5) to register device on Server.", ADDED), messages);

			// With the proxy back, the unregistration post fails; the fourth message reports it
			// and the device stays flagged as registered.
			System.setProperty("http.proxyHost", "localhost");
			context().sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("unregistered", "x"));
			await(() -> messages.size() == 4);
			assertTrue(messages.get(3).startsWith("Could not unregister device on Server ("));
			assertTrue(GCMRegistrar.isRegisteredOnServer(home));
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			System.clearProperty("http.nonProxyHosts");
		}
	}

	/** Builds and starts the service the app asked for. */
	static <S extends Service> S runService(Class<S> type) throws Exception {
		// Waits for the next startService request and checks that it targets the expected class.
		// It then creates the service and delivers one start command with start id 1.
		Intent intent = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
	}

	/** The texts of the screen that the notification with this id opens. */
	static String opened(int id, Class<? extends Activity> type) throws Exception {
		NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		// Waits for a notification with this id. It then checks the class of the activity its
		// content intent names and builds that activity through setup.
		Notification notification = await(() -> shadowOf(manager).getNotification(id));
		Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return texts(Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView());
	}

	/** The texts of the app's DISPLAY_MESSAGE broadcasts from now on. */
	static List<String> messages() {
		final List<String> messages = new ArrayList<>();
		// Each call registers a new receiver, so the list collects only broadcasts sent after the
		// call. A broadcast without the extra adds null.
		context().registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				messages.add(intent.getStringExtra("PushMessage"));
			}
		}, new IntentFilter("com.pelvivel.govtvacancies.DISPLAY_MESSAGE"));
		return messages;
	}

	/**
	 * Keeps the server's order. Forms without a regId never match, because equals returns false
	 * for null.
	 */
	static List<Map<String, String>> posted(List<Map<String, String>> forms, String regId) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> form : forms)
			if (regId.equals(form.get("regId")))
				found.add(form);
		return found;
	}
}

package com.pelvivel.govtvacancies;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import feedserver.FeedServer;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shared by the tests: the feed stand-in, the app's start up to the home screen, and waiting for
 * the app's background tasks.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected FeedServer server;

	@Before
	public void startFeed() throws Exception {
		server = FeedServer.start();
	}

	/** Idles the main looper until the condition holds; background tasks run on real threads. */
	public static <T> T await(Callable<T> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = condition.call();
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			Thread.sleep(20);
		}
		fail("timed out");
		return null;
	}

	/** Runs the step with every http request sent to a closed port: offline. */
	public static void offline(Callable<?> step) throws Exception {
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "1");
		try {
			step.call();
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Shows a list's last row and tells its scroll listener the scroll has stopped there. */
	public static void scrolledToEnd(AbsListView list) {
		list.setSelection(list.getCount() - 1);
		idle();
		((AbsListView.OnScrollListener) ReflectionHelpers.getField(list, "mOnScrollListener"))
				.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The activity that the given one started, created and resumed. */
	public static <A extends Activity> A next(Activity from, Class<A> type) throws Exception {
		final Activity source = from;
		Intent intent = await(() -> shadowOf(source).getNextStartedActivity());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the app at SplashScreen and returns the home screen it opens. */
	public static MainActivity home() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		return next(splash, MainActivity.class);
	}

	/** Every text shown in the view tree, one per line. */
	public static String texts(View view) {
		StringBuilder all = new StringBuilder();
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
			all.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				all.append(texts(((ViewGroup) view).getChildAt(i)));
		return all.toString();
	}

	protected static android.content.Context context() {
		return RuntimeEnvironment.getApplication();
	}
}

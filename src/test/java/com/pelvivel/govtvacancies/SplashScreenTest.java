/*
 * Checks the splash screen online, where it loads the category names, counts and image addresses
 * before home opens, and offline, where its dialog's button closes it without starting anything,
 * plus its fetchJson helper.
 */
package com.pelvivel.govtvacancies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SplashScreenTest extends AppTest {

	@Test
	public void onlineTheSplashLoadsTheCategoriesAndOpensHome() throws Exception {
		MainActivity home = home();
		assertEquals("Bank Jobs", AppData.categoryNames.get(0));
		assertEquals(4, AppData.categoryNames.size());
		// Counts are kept as strings, at the same index as each name.
		assertEquals("27", AppData.categoryCounts.get(AppData.categoryNames.indexOf("Railway")));
		assertTrue(((String) AppData.categoryImages.get(0)).endsWith(".png"));
		assertTrue(texts(home.getWindow().getDecorView()).contains("Latest Updates"));
	}

	@Test
	public void offlineTheSplashShowsADialogWhoseButtonClosesTheApp() {
		// The network is removed before the splash is built, so its first check sees none.
		shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(splash.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void fetchJsonFetchesAnAddressAsItIsAndGivesAnEmptyObjectOnFailure() throws Exception {
		JSONObject count = SplashScreen.fetchJson("http://jobsfeed.example/govtjobsapp/updatescount.php", context());
		assertEquals(3, count.getJSONArray("updates").getJSONObject(0).getInt("count"));
		// An unreachable address and a reply that is not JSON, such as an image, both give an
		// empty object instead of an exception.
		assertEquals(0, SplashScreen.fetchJson("http://localhost:1/unreachable", context()).length());
		assertEquals(0, SplashScreen.fetchJson("http://jobsfeed.example/images/ad.png", context()).length());
	}
}

/*
 * Walks from the home screen into Categories and JobsList against the feed server. The tests check
 * the grid, search, paging, the category popup, subscriptions and the end broadcast. open clicks a
 * category's grid cell and returns the next JobsList once its first page has loaded. more runs
 * MoreJobsTask's two steps on the test thread, so a single page fetch can be checked directly.
 */
package com.pelvivel.govtvacancies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CategoriesTest extends AppTest {

	/**
	 * Set by categories() and used later to reach home's alerts and menu buttons and the
	 * application.
	 */
	private MainActivity home;

	private Categories categories() throws Exception {
		home = home();
		home.findViewById(R.id.categories).performClick();
		return next(home, Categories.class);
	}

	/** Home, Categories, then a click on the category's cell; the jobs list once its first page shows. */
	private JobsList open(String name) throws Exception {
		Categories categories = categories();
		GridView grid = (GridView) categories.findViewById(R.id.list);
		// The test relies on the grid's cells following AppData.categoryNames, so a name's index
		// is also its cell position.
		int i = AppData.categoryNames.indexOf(name);
		grid.performItemClick(grid.getChildAt(i), i, 0);
		return loaded(next(categories, JobsList.class));
	}

	private static JobsList loaded(JobsList jobs) throws Exception {
		// categoryData becomes non-null once the first page arrives; await keeps idling the main
		// looper until then.
		await(() -> jobs.categoryData != null);
		return jobs;
	}

	@Test
	public void theGridShowsEachCategorysIconNameAndJobCount() throws Exception {
		GridView grid = (GridView) categories().findViewById(R.id.list);
		idle();
		assertEquals("Bank Jobs\n5 jobs\nRailway\n27 jobs\nDefence\n4 jobs\nPost Office\n2 jobs\n", texts(grid));
		// The corner pixel of the loading drawable. Each icon must end up as a bitmap whose corner
		// pixel differs from it, so the placeholder has been replaced.
		int placeholder = BitmapFactory.decodeResource(context().getResources(), R.drawable.loading).getPixel(0, 0);
		for (int i = 0; i < 4; i++) {
			ImageView icon = (ImageView) grid.getChildAt(i).findViewById(R.id.listiv);
			await(() -> icon.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0) != placeholder);
		}
	}

	@Test
	public void aSuggestionOrTheSearchKeyOpensTheCategoryInAnyCaseAndNoMatchApologises() throws Exception {
		Categories categories = categories();
		AutoCompleteTextView box = categories.searchBox;
		box.setText("rai");
		// Only one category matches "rai", so the suggestion list has a single row.
		await(() -> box.getAdapter().getCount() == 1);
		box.showDropDown();
		idle();
		ListView suggestions = shadowOf(categories.getApplication()).getLatestListPopupWindow().getListView();
		suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
		assertOpens(categories, "Railway");
		// The mixed-case text must still open Bank Jobs, so matching ignores case.
		box.setText("bANK jOBS");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertOpens(categories, "Bank Jobs");
		box.setText("Navy");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("Apologies!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(shadowOf(categories).getNextStartedActivity());
	}

	/**
	 * Opening a category must start JobsList, set the static subscriptionKey to that category and
	 * empty the search box.
	 */
	private static void assertOpens(Categories categories, String name) {
		Intent started = shadowOf(categories).getNextStartedActivity();
		assertEquals(JobsList.class.getName(), started.getComponent().getClassName());
		assertEquals(name, JobsList.subscriptionKey);
		assertEquals("", categories.searchBox.getText().toString());
	}

	@Test
	public void aCategoryShowsTenJobsAPageAndScrollingToTheEndLoadsTheNextWhilePagesRemain() throws Exception {
		JobsList jobs = open("Railway");
		ListView list = jobs.categoryListView;
		idle();
		// The footer row is left out of the count, so a page holds ten jobs.
		assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
		Calendar day = Calendar.getInstance();
		// The first Railway job's last date is 30 days from today, written as dd-MM-yyyy.
		day.add(Calendar.DATE, 30);
		String first = texts(list.getChildAt(0));
		assertTrue(first, first.contains("Railway Recruitment Notice 1 ") && first.contains("Secunderabad")
				&& first.contains("LastDate: " + new SimpleDateFormat("dd-MM-yyyy").format(day.getTime())));
		// There are 27 Railway jobs. The first scroll loads ten more to 20, the second the last
		// seven to 27, and the third adds nothing because no pages remain. Each expected count
		// adds one for the footer.
		for (int size : new int[] { 20, 27, 27 }) {
			scrolledToEnd(list);
			await(() -> list.getAdapter().getCount() == size + 1);
		}
		// The page counter stops at 3, the last page for 27 jobs at ten a page.
		assertEquals(3, AppData.alertsPage);
		assertTrue(((String) ((Map) AppData.cachedItems.get(26)).get("title")).contains("Notice 27 "));
	}

	@Test
	public void theCategoryPopupListsEveryCategoryAndAPickReopensTheListForIt() throws Exception {
		JobsList jobs = open("Railway");
		jobs.findViewById(R.id.category).performClick();
		ListView menu = (ListView) shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
		idle();
		assertEquals("Bank Jobs\nRailway\nDefence\nPost Office\n", texts(menu));
		// Row 2 is Defence. The pick finishes the current list and starts a new one for that
		// category.
		menu.performItemClick(null, 2, 0);
		assertTrue(jobs.isFinishing());
		JobsList defence = loaded(next(jobs, JobsList.class));
		idle();
		assertEquals("Defence", ((TextView) defence.findViewById(R.id.catname)).getText().toString());
		assertTrue(texts(defence.categoryListView).contains("Soldiers General Duty"));
	}

	@Test
	public void subscribingAsksThenStoresTheCategoryForAlertsAndTheMenuAndASecondTimeSaysSo() throws Exception {
		JobsList jobs = open("Railway");
		jobs.findViewById(R.id.subscribe).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
		jobs.findViewById(R.id.subscribe).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Get alerts for Railway jobs?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		dialog.findViewById(R.id.ok).performClick();
		assertFalse(dialog.isShowing());
		// A third press after subscribing shows a toast instead of a dialog, so the latest dialog
		// is still the confirmed one.
		jobs.findViewById(R.id.subscribe).performClick();
		assertEquals("You have already subscribed to this category.", ShadowToast.getTextOfLatestToast());
		assertEquals(dialog, ShadowDialog.getLatestDialog());

		home.findViewById(R.id.alerts).performClick();
		Alerts alerts = next(home, Alerts.class);
		await(() -> alerts.alertsAdapter != null);
		assertEquals(Arrays.asList("Railway"), Alerts.subscribedCategories);
		home.findViewById(R.id.menu).performClick();
		MenuActivity menu = next(home, MenuActivity.class);
		MenuFragment fragment = (MenuFragment) menu.getSupportFragmentManager().findFragmentByTag("menu");
		// Menu row 1 opens a dialog that lists the subscribed categories with a Remove option.
		fragment.getListView().performItemClick(null, 1, 0);
		idle();
		assertEquals("Remove\nRailway\n", texts(ShadowDialog.getLatestDialog().findViewById(R.id.storeslist)));
	}

	@Test
	public void homesEndBroadcastClosesTheList() throws Exception {
		JobsList jobs = open("Railway");
		idle();
		// Opens the first job's detail. Its home button must end the list underneath.
		jobs.categoryListView.performItemClick(jobs.categoryListView.getChildAt(0), 0, 0);
		DisplayCategoryJob job = next(jobs, DisplayCategoryJob.class);
		job.findViewById(R.id.home).performClick();
		idle();
		assertTrue(jobs.isFinishing());
	}

	/**
	 * Runs the task body and its completion on the test thread, so the page is fetched and merged
	 * before the call returns.
	 */
	private static void more(JobsList jobs) {
		MoreJobsTask task = new MoreJobsTask(jobs);
		task.doInBackground();
		task.onPostExecute(null);
	}

	@Test
	public void aJobMissingAFieldIsDroppedAloneFromTheNextPageAndAnAnswerWithoutTheCategoryAddsNone() throws Exception {
		JobsList jobs = open("Railway");
		// The server's job R15 is reached by reflection. Clearing its location leaves only that
		// job with a missing field.
		Object job = ((List<?>) ReflectionHelpers.getField(server, "jobs")).stream()
				.filter(j -> ReflectionHelpers.getField(j, "id").equals("R15")).findFirst().get();
		String location = ReflectionHelpers.getField(job, "location");
		ReflectionHelpers.setField(job, "location", null);
		// With the page set to 2, the next fetch returns ten jobs including R15. Dropping only R15
		// takes the 10 cached jobs to 19.
		AppData.alertsPage = 2;
		try {
			more(jobs);
		} finally {
			// Restored in finally so later tests see the whole job.
			ReflectionHelpers.setField(job, "location", location);
		}
		assertEquals(19, AppData.cachedItems.size());
		for (int i = 10; i < 19; i++)
			assertFalse(((String) ((Map) AppData.cachedItems.get(i)).get("title")).contains("Notice 15 "));
		// An unknown category key gives an answer without that category, so nothing is added and
		// the count stays 19.
		JobsList.subscriptionKey = "Navy";
		more(jobs);
		assertEquals(19, AppData.cachedItems.size());
	}
}

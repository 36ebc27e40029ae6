/*
 * Follows job listings from home through Categories, Updates and Alerts into the paged job
 * screens, checking titles, page HTML, comment counts and the drawer, the fetch of more jobs once
 * the last cached page is reached, and the ad banner. The server's fields serve both as expected
 * values and as switches that the banner test flips and then restores. held() blocks AsyncTask's
 * serial executor while a step runs, so the loading state is laid out before any queued load
 * finishes. The jobs field keeps the JobsList that open() last reached, so later steps can pick
 * another row from it or check that it finished.
 */
package com.pelvivel.govtvacancies;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class JobPagesTest extends AppTest {

	JobsList jobs;

	/** Holds the step's tasks till the screen is laid out: a device's frame beats the feed's answer. */
	static void held(Runnable step) {
		CountDownLatch hold = new CountDownLatch(1);
		// The blocker occupies the serial executor, which runs one task at a time, so every
		// AsyncTask the step queues waits behind it until countDown; an interrupt only ends the
		// wait early.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
			}
		});
		step.run();
		idle();
		hold.countDown();
	}

	/** Ends the drawer's slide: Robolectric draws no frame to call computeScroll. */
	static void settle(DisplayCategoryJob job) {
		// One second of looper time moves the clock past the end of the drawer's scroll, so the
		// computeScroll calls find it due to finish, and idle() then runs whatever they post.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		job.drawerLayout.computeScroll();
		job.drawerLayout.computeScroll();
		idle();
	}

	/** Home, Categories, the category's tile, its job at pos. */
	DisplayCategoryJob open(String cat, int pos) throws Exception {
		MainActivity home = home();
		home.findViewById(R.id.categories).performClick();
		// The grid is then clicked at the category's index in AppData.categoryNames, so cat must
		// be a loaded name, or indexOf gives -1.
		Categories categories = next(home, Categories.class);
		((GridView) categories.findViewById(R.id.list)).performItemClick(null, AppData.categoryNames.indexOf(cat), 0);
		jobs = next(categories, JobsList.class);
		await(() -> jobs.categoryData);
		jobs.categoryListView.performItemClick(null, pos, 0);
		return next(jobs, DisplayCategoryJob.class);
	}

	static String html(ViewGroup pager) {
		// Joins the last data loaded into each WebView child, which covers only the pages the
		// pager currently holds; every child is expected to be a WebView.
		String all = "";
		for (int i = 0; i < pager.getChildCount(); i++)
			all += shadowOf((WebView) pager.getChildAt(i)).getLastLoadData().data;
		return all;
	}

	static String field(Object item, String key) {
		// Rows are HashMaps of strings, and the value is trimmed so padded text compares with
		// plain strings.
		return ((String) ((HashMap) item).get(key)).trim();
	}

	String comments(String jobId) {
		// Counts the server's stored comments for jobId and returns the count as text, for
		// comparison with the button label.
		return "" + server.comments.stream().filter(c -> c[0].equals(jobId)).count();
	}

	/** Sends a comment; the job id and text the server stored for it. */
	String[] post(DisplayCategoryJob job, String text) throws Exception {
		// The size taken before sending indexes the entry the server appends for this comment; the
		// wait ends only on the confirming toast, so the entry exists by then.
		int before = server.comments.size();
		job.commentInput.setText(text);
		job.postButton.performClick();
		await(() -> "Comment added for the post".equals(ShadowToast.getTextOfLatestToast()));
		return server.comments.get(before);
	}

	/** Taps a PDF link on the pager's first page: the viewer loads it, and the page loads nothing else. */
	static void pdfLink(ViewGroup pager) {
		WebView page = (WebView) pager.getChildAt(0);
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://jobsfeed.example/notice.pdf"));
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://docs.google.com/gview?embedded=true&url="));
	}

	/** Swipes the pager to the page and returns the header title. */
	static String swipe(ViewPager pager, int page, TextView title) {
		pager.setCurrentItem(page);
		idle();
		return title.getText().toString().trim();
	}

	@Test
	public void aJobShowsItsPageAndCommentsAndSwipingToTheLastLoadsMoreUpToTheTotal() throws Exception {
		DisplayCategoryJob two = open("Post Office", 0);
		assertEquals("Gramin Dak Sevaks, India Post", swipe(two.pager, 1, two.titleView));
		DisplayCategoryJob job = open("Railway", 0);
		assertEquals("Railway Recruitment Notice 1", job.titleView.getText().toString().trim());
		assertTrue(html(job.pager).contains("Notice 1: <b>Group D</b>"));
		pdfLink(job.pager);
		assertEquals(comments("R1"), job.commentsButton.getText());
		job.commentsButton.performClick();
		settle(job);
		assertTrue(job.drawerLayout.isDrawerOpen(job.leftLayout));
		assertTrue(texts(job.drawerList).contains("Apply before the last date!"));
		// The next page has no comments, so the button reads 0 and the drawer shows its
		// placeholder; swiping back restores R1's count and comments.
		job.pager.setCurrentItem(1);
		idle();
		assertEquals("0", job.commentsButton.getText());
		assertEquals("There are no comments yet for this post!\n", texts(job.drawerList));
		assertEquals("Railway Recruitment Notice 1", swipe(job.pager, 0, job.titleView));
		assertEquals(comments("R1"), job.commentsButton.getText());
		assertTrue(texts(job.drawerList).contains("Apply before the last date!"));
		assertEquals("R1", post(job, "Is it for all zones?")[0]);

		// Page 9 is the tenth job; reaching it fetches the next ten, so the cache grows to 20, and
		// page 19 then fetches only the seven left of Railway's 27. held() keeps each fetch
		// pending until the pager, hidden while loading, is laid out.
		held(() -> job.pager.setCurrentItem(9));
		await(() -> AppData.cachedItems.size() == 20 && job.pager.getVisibility() == View.VISIBLE);
		assertEquals("Railway Recruitment Notice 10", job.titleView.getText().toString().trim());
		held(() -> job.pager.setCurrentItem(19));
		await(() -> AppData.cachedItems.size() == 27 && job.pager.getVisibility() == View.VISIBLE);
		assertEquals("Railway Recruitment Notice 27", field(AppData.cachedItems.get(26), "title"));
		job.pager.setCurrentItem(26);
		assertEquals(3, AppData.alertsPage); // no third fetch
		JobsList.subscriptionKey = "Navy"; // an answer without the category's array adds none
		// The task runs on the test thread, doInBackground and then onPostExecute called directly,
		// so its result is applied before the size check.
		JobLoadTask task = new JobLoadTask(job);
		task.doInBackground(new Void[0]);
		task.onPostExecute(null);
		assertEquals(27, AppData.cachedItems.size());
	}

	@Test
	public void anEmptyCommentIsRefusedAndAPostedOneIsListedOnTheNextVisit() throws Exception {
		DisplayCategoryJob job = open("Defence", 0);
		// The comment box is opened first, and sending it empty gives a refusal toast.
		job.getCommentBoxButton.performClick();
		assertEquals(View.VISIBLE, job.commentInput.getVisibility());
		job.postButton.performClick();
		assertEquals("Can't send empty comment!", ShadowToast.getTextOfLatestToast());

		// nanoTime makes the text unique, so finding it on the next visit proves this post was
		// listed and not an earlier one with the same words.
		String text = "Which rally ground? " + System.nanoTime();
		assertArrayEquals(new String[] { "D1", text }, post(job, text));
		// Posting leaves the drawer open; the comments button then closes it, hides the input and
		// shows the button that opens the box again.
		settle(job);
		assertTrue(job.drawerLayout.isDrawerOpen(job.leftLayout));
		job.commentsButton.performClick();
		settle(job);
		assertEquals(View.VISIBLE, job.getCommentBoxButton.getVisibility());
		assertEquals(View.INVISIBLE, job.commentInput.getVisibility());
		assertFalse(job.drawerLayout.isDrawerOpen(job.leftLayout));

		// A fresh visit loads the count and the comment list again, and both must include the new
		// comment.
		job = open("Defence", 0);
		assertEquals(comments("D1"), job.commentsButton.getText());
		assertTrue(texts(job.drawerList).contains(text));
	}

	@Test
	public void helpShowsTheGuideAndHomeClosesTheJobsListAndGoesHome() throws Exception {
		DisplayCategoryJob job = open("Bank Jobs", 0);
		shadowOf(job).clickMenuItem(R.id.help);
		assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("How to use this page"));

		// Home finishes both the job screen and the JobsList beneath it, and starts MainActivity.
		job.homeButton.performClick();
		idle();
		assertTrue(jobs.isFinishing());
		assertTrue(job.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(job).getNextStartedActivity().getComponent().getClassName());
	}

	Updates updates(MainActivity home) throws Exception {
		home.findViewById(R.id.updates).performClick();
		Updates updates = next(home, Updates.class);
		await(() -> updates.adapter);
		idle();
		return updates;
	}

	@Test
	public void updatesListTheWeekPageByPageAndOpenInAPagerThatLoadsMore() throws Exception {
		MainActivity home = home();
		Updates list = updates(home);
		// The label reports the week's 12 jobs, and the first row shows title, category and a last
		// date in the form dd-mm-20yy.
		assertEquals(" 12 govt jobs since last 7 days ", list.updatedJobsLabel.getText().toString());
		String row = texts(list.jobsList.getChildAt(0));
		assertTrue(row, row.matches("(?s)Probationary Officers, State Bank *\nBank Jobs *\nLastDate: \\d\\d-\\d\\d-20\\d\\d.*"));
		// Scrolling to the end loads the rest; once the load ends list.layout is gone, the adapter
		// holds 12, and the seventh Railway notice is last.
		held(() -> scrolledToEnd(list.jobsList));
		await(() -> list.layout.getVisibility() == View.GONE);
		assertEquals(12, list.adapter.getCount());
		assertEquals("Railway Recruitment Notice 7", field(AppData.updateItems.get(11), "title"));
		// With all 12 loaded, a second scroll to the end leaves list.layout gone.
		held(() -> scrolledToEnd(list.jobsList));
		assertEquals(View.GONE, list.layout.getVisibility());

		Updates second = updates(home);
		second.jobsList.performItemClick(null, 1, 0);
		DisplayUpdatedJob job = next(second, DisplayUpdatedJob.class);
		assertEquals("Railway", ((TextView) job.findViewById(R.id.titlecatname)).getText().toString().trim());
		assertEquals("Railway Recruitment Notice 1", job.jobTitleView.getText().toString().trim());
		assertTrue(html(job.pager).contains("Notice 1:"));
		pdfLink(job.pager);
		// Paging to 9 brings the list to all 12 updates once the fetch ends; swiping onto 10 and
		// 11 checks that the header's title and category follow each job.
		held(() -> job.pager.setCurrentItem(9));
		await(() -> AppData.updateItems.size() == 12 && job.pager.getVisibility() == View.VISIBLE);
		assertEquals("Bank Jobs", field(AppData.updateItems.get(10), "category"));
		assertEquals("Railway", field(AppData.updateItems.get(11), "category"));
		TextView category = (TextView) job.findViewById(R.id.titlecatname);
		for (int i = 10; i < 12; i++) {
			assertEquals(field(AppData.updateItems.get(i), "title"), swipe(job.pager, i, job.jobTitleView));
			assertEquals(field(AppData.updateItems.get(i), "category"), category.getText().toString().trim());
		}
	}

	@Test
	public void alertsListTheSubscribedCategoriesJobsOfTheWeekAndOpenInAPager() throws Exception {
		// Subscribing to two categories limits Alerts to their jobs: five in the week, none from
		// Railway.
		context().getSharedPreferences("subscriptionDetails", 0).edit().putString("Bank Jobs", "Bank Jobs")
				.putString("Defence", "Defence").commit();
		MainActivity home = home();
		home.findViewById(R.id.alerts).performClick();
		Alerts alerts = next(home, Alerts.class);
		await(() -> alerts.alertsAdapter);
		idle();
		assertEquals("5 govt jobs under subscribed since last 7 days ", alerts.emptyTextView.getText().toString());
		String all = AppData.alertItems.toString();
		assertTrue(all.contains("Clerks, Punjab National Bank") && all.contains("Sailors, Indian Navy") && !all.contains("Railway"));

		// The last row, index 4, opens its pager showing that job's title and data.
		alerts.listView.performItemClick(null, 4, 0);
		DisplayAlertItem item = next(alerts, DisplayAlertItem.class);
		assertEquals(field(AppData.alertItems.get(4), "title"), item.titleView.getText().toString().trim());
		assertTrue(html(item.pager).contains(field(AppData.alertItems.get(4), "data")));
		for (int i : new int[] { 3, 4 })
			assertEquals(field(AppData.alertItems.get(i), "title"), swipe(item.pager, i, item.titleView));
	}

	static ImageView banner(Activity page) throws Exception {
		// Looks the ad up by id 1 and waits until it is either hidden or has an image, so either
		// outcome ends the wait.
		ImageView ad = (ImageView) page.findViewById(1);
		await(() -> ad.getVisibility() == View.GONE || ad.getDrawable() != null);
		return ad;
	}

	@Test
	public void theAdBannerShowsAnApprovedAdAndHidesOneNotApprovedOrInstalled() throws Exception {
		DisplayCategoryJob job = open("Bank Jobs", 0);
		ImageView ad = banner(job);
		// An approved, blinking ad shows with an animation lasting server.blinkRate and opens
		// targetLink when clicked.
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(server.blinkRate, ad.getAnimation().getDuration());
		ad.performClick();
		Intent target = shadowOf(job).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, target.getAction());
		assertEquals(server.targetLink, target.getDataString());
		// The server's settings are saved and restored in finally, so a failing assertion cannot
		// leave other tests with changed switches.
		boolean blink = server.blink, approved = server.approved;
		String link = server.targetLink;
		try {
			server.blink = false;
			Updates list = updates(home());
			list.jobsList.performItemClick(null, 0, 0);
			ad = banner(next(list, DisplayUpdatedJob.class));
			assertEquals(View.VISIBLE, ad.getVisibility());
			assertNull(ad.getAnimation());

			// Each case opens a new job from the kept JobsList, so the banner is set up again
			// under the new setting; an unapproved ad, a missing link and an installed package
			// each hide it.
			server.approved = false;
			jobs.categoryListView.performItemClick(null, 1, 0);
			assertEquals(View.GONE, banner(next(jobs, DisplayCategoryJob.class)).getVisibility());

			server.approved = true;
			server.targetLink = null; // a config without its link
			jobs.categoryListView.performItemClick(null, 1, 0);
			assertEquals(View.GONE, banner(next(jobs, DisplayCategoryJob.class)).getVisibility());

			PackageInfo installed = new PackageInfo();
			installed.packageName = server.packageName;
			shadowOf(context().getPackageManager()).installPackage(installed);
			jobs.categoryListView.performItemClick(null, 2, 0);
			assertEquals(View.GONE, banner(next(jobs, DisplayCategoryJob.class)).getVisibility());
		} finally {
			server.blink = blink;
			server.approved = approved;
			server.targetLink = link;
		}
	}
}

/*
 * Checks the sharing and liking actions on the job pager screens: Facebook sign-in, profile, token
 * and wall post; the Facebook Like page's round trip through an activity result; the store and
 * plain-text shares; and the hand-off to the Twitter app plus the in-app Twitter OAuth login,
 * tweet and logout. Outcomes are read from started intents, toasts, SharedPreferences and the
 * posts and tweets the server records.
 */
package com.pelvivel.govtvacancies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.pelvivel.govtvacancies.fb_like.FBLikeActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class SharingTest extends AppTest {
	static final String STORE = "https://play.google.com/store/apps/details?id=com.pelvivel.govtvacancies";

	/** A pager screen over one job, its list filled with the keys the Updates and Alerts loaders use. */
	static <A extends Activity> A pager(Class<A> type) {
		HashMap<String, String> job = new HashMap<String, String>();
		job.put("category", "Bank Jobs");
		job.put("title", "Clerks, Punjab National Bank");
		job.put("data", "<p>850 posts</p>");
		// One list is assigned to both updateItems and alertItems and both current positions are
		// set to 0, so either screen type opens on this job; idling runs what its setup posts.
		AppData.updateItems = AppData.alertItems = new ArrayList<HashMap<String, String>>(List.of(job));
		DisplayUpdatedJob.currentPosition = DisplayAlertItem.currentPosition = 0;
		A screen = Robolectric.buildActivity(type).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	static void pick(Activity screen) throws Exception {
		// Waits until the list has a child, then clicks the first row.
		AdapterView<?> list = await(() -> {
			AdapterView<?> v = (AdapterView<?>) screen.findViewById(R.id.list);
			return v.getChildCount() > 0 ? v : null;
		});
		list.performItemClick(list.getChildAt(0), 0, 0);
	}

	static void toast(String text) throws Exception {
		// Waits for a toast with exactly this text.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void facebookShareSignsInShowsTheProfilePostsTheJobAndShowsTheToken() throws Exception {
		DisplayAlertItem job = pager(DisplayAlertItem.class);
		job.facebookShareButton.performClick();
		AndroidFacebookConnectActivity fb = next(job, AndroidFacebookConnectActivity.class);
		String data = fb.getIntent().getStringExtra("data");
		// The text handed to the sign-in screen starts with the job's title line and carries the
		// store address.
		assertTrue(data, data.startsWith("Clerks, Punjab National Bank\n") && data.contains(STORE));
		fb.loginButton.performClick();
		assertEquals(View.VISIBLE, fb.postButton.getVisibility());
		fb.profileButton.performClick();
		toast("Name: Asha Verma\nEmail: asha.verma@mail.example");
		fb.tokensButton.performClick();
		toast("Access Token: " + fb.getPreferences(0).getString("access_token", null));
		int posts = server.wallPosts.size();
		// The post made inside offline(...) must fail with a toast and leave the screen open; the
		// next one succeeds and finishes it.
		offline(() -> {
			fb.postButton.performClick();
			toast("Failed to post into wall");
			return null;
		});
		assertFalse(fb.isFinishing());
		fb.postButton.performClick();
		toast("Successfully posted into wall");
		// The server must hold exactly the text passed in, at the index counted before posting.
		assertEquals(data, server.wallPosts.get(posts));
		assertTrue(fb.isFinishing());
	}

	@Test
	public void facebookLikeSignsInOnceLikesUnlikesAndTheJobPageKeepsTheLikedPage() throws Exception {
		MainActivity home = home();
		home.findViewById(R.id.categories).performClick();
		Categories categories = next(home, Categories.class);
		pick(categories);
		JobsList jobs = next(categories, JobsList.class);
		pick(jobs);
		DisplayCategoryJob job = next(jobs, DisplayCategoryJob.class);
		List<?> liked = ReflectionHelpers.getField(job, "likedIds");
		String token = null;
		// The first pass likes and the second unlikes; each click starts the Like page for result
		// with request code 1, and the page is built from that same intent.
		for (boolean like : new boolean[] { true, false }) {
			job.facebookLikeButton.performClick();
			IntentForResult request = shadowOf(job).getNextStartedActivityForResult();
			assertEquals(1, request.requestCode);
			FBLikeActivity page = Robolectric.buildActivity(FBLikeActivity.class, request.intent).setup().get();
			Button button = (Button) page.findViewById(R.id.like_button);
			assertEquals(like ? "Like" : "Unlike", button.getText().toString());
			button.performClick();
			assertTrue(page.isFinishing());
			// The default of !like makes the check fail if facebook-liked was never written.
			assertEquals(like, page.getSharedPreferences("preference", 0).getBoolean("facebook-liked", !like));
			String saved = page.getSharedPreferences("facebook-session", 0).getString("access_token", null);
			// The token saved on the first pass must be the one reused on the second, so the user
			// signs in once.
			assertTrue(saved != null && (token == null || token.equals(saved)));
			token = saved;
			// The page's result is handed back to the job screen, whose likedIds must hold the
			// page id after a like and be empty after an unlike.
			shadowOf(job).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
			assertEquals(like ? List.of("1413794852175198") : List.of(), liked);
		}
	}

	@Test
	public void googleLikeOpensTheStoreAndTheSharesSendTheirTexts() throws Exception {
		DisplayUpdatedJob item = pager(DisplayUpdatedJob.class);
		item.googleLikeButton.performClick();
		Intent store = shadowOf(item).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " " + STORE, store.getAction() + " " + store.getData());
		// The two share buttons send text/plain whose greetings differ, and both carry the store
		// address.
		for (String text : new String[] { "Hi!,I'm using Govt. Jobs android app", "Hi,I'm using Govt. Jobs android app" }) {
			(text.startsWith("Hi!") ? item.gplusButton : item.othersButton).performClick();
			Intent send = shadowOf(item).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND + " text/plain", send.getAction() + " " + send.getType());
			String sent = send.getStringExtra(Intent.EXTRA_TEXT);
			assertTrue(sent, sent.startsWith(text) && sent.contains(STORE));
		}
	}

	@Test
	public void twitterShareGoesToTheTwitterAppAndTheTwitterScreenLogsInTweetsAndLogsOut() throws Exception {
		DisplayUpdatedJob item = pager(DisplayUpdatedJob.class);
		item.twitterButton.performClick();
		// With no app resolving it, the first click starts nothing.
		assertNull(shadowOf(item).getNextStartedActivity());
		ComponentName post = new ComponentName("com.twitter.android", "com.twitter.android.PostActivity");
		// Registering the app's PostActivity with a text/plain SEND filter makes the same click
		// target that activity directly with the share text.
		shadowOf(item.getPackageManager()).addActivityIfNotPresent(post);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType("text/plain");
		shadowOf(item.getPackageManager()).addIntentFilterForActivity(post, filter);
		item.twitterButton.performClick();
		Intent tweet = shadowOf(item).getNextStartedActivity();
		assertEquals(post, tweet.getComponent());
		assertEquals("Hi friends..,\n Get Govt Jobs Android App @ " + STORE, tweet.getStringExtra(Intent.EXTRA_TEXT));

		ActivityController<TwitterActivity> controller = Robolectric.buildActivity(TwitterActivity.class).setup();
		TwitterActivity twitter = controller.get();
		twitter.loginButton.performClick();
		Intent browser = await(() -> shadowOf(twitter).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The login opens the authorization page in a browser; fetching that address without
		// following redirects keeps the Location header, the app's callback address carrying an
		// oauth_token.
		HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
		page.setInstanceFollowRedirects(false);
		String location = page.getHeaderField("Location");
		assertTrue(location, location.startsWith("oauth://govtjobs-twitter?oauth_token="));
		// Delivering the callback as a new intent completes the login, which swaps the login
		// button for the update button.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(location)));
		await(() -> twitter.updateButton.getVisibility() == View.VISIBLE && twitter.loginButton.getVisibility() == View.GONE);
		twitter.updateButton.performClick();
		// An empty status is refused, while a typed one is stored by the server and finishes the
		// screen.
		toast("Please enter status message");
		int tweets = server.tweets.size();
		twitter.statusInput.setText("New bank jobs");
		twitter.updateButton.performClick();
		toast("Status tweeted successfully");
		assertEquals("New bank jobs", server.tweets.get(tweets));
		assertTrue(twitter.isFinishing());

		// A new instance finds the saved token and reports being logged in; logging out restores
		// the login button and clears oauth_token from prefs.
		TwitterActivity again = Robolectric.buildActivity(TwitterActivity.class).setup().get();
		again.loginButton.performClick();
		toast("Already Logged into twitter");
		assertEquals(View.VISIBLE, again.logoutButton.getVisibility());
		again.logoutButton.performClick();
		assertEquals(View.VISIBLE, again.loginButton.getVisibility());
		assertEquals(View.GONE, again.updateButton.getVisibility());
		assertNull(TwitterActivity.prefs.getString("oauth_token", null));
	}
}

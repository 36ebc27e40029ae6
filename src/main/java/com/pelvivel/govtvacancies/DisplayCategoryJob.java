/*
 * Shows one job from a category in a ViewPager with share and like buttons, an ad banner and a
 * drawer of comments for the current job. onCreate builds the banner, buttons, comment views and
 * drawer before the pager, because refreshComments needs comments, drawerAdapter and
 * commentsButton already in place. The static currentJobId selects which entries of
 * JobsList.categoryList count as comments. New comments go through CommentPostTask and postComment
 * to sendRequest. onActivityResult routes Facebook authorization results and like results.
 */
package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivel.govtvacancies.fb_like.FacebookEvents;
import com.pelvivel.govtvacancies.fb_like.FacebookHolder;
import com.pelvivel.govtvacancies.fb_like.SessionStore;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DisplayCategoryJob extends Activity {

	ViewPager pager;
	/**
	 * Holds liked ids as strings; onActivityResult adds or removes one fixed id as the like state
	 * flips.
	 */
	private ArrayList likedIds = new ArrayList();
	public static int currentPosition = 0;

	JobPagerAdapter pagerAdapter;
	static String titleKey = "title";
	static String dataKey = "data";
	static String lastDateKey = "lastdate";
	static String locationKey = "location";

	public static TextView titleView;

	String selectedCategory;
	JSONArray jobsArray;

	DrawerLayout drawerLayout;
	protected Button homeButton;

	public Context context;
	
	protected ProgressDialog progressDialog;

	public JSONObject jsonResponse;

	public JobTitleAdapter drawerAdapter;

	protected Button facebookLikeButton, googleLikeButton, facebookShareButton,
			twitterButton, gplusButton, othersButton;

	protected Button commentsButton, getCommentBoxButton;
	protected Button postButton;
	protected EditText commentInput;

	protected LinearLayout leftLayout;
	protected ListView drawerList;
	protected ArrayList comments;
	
	
	protected ProgressDialog loadingDialog;

	boolean isPosting = false;
	boolean isLiked = false;

	public int currentPage = 1;
	protected int startPage = 1, offset = 0;

	protected String jobIdKey = "jobid";
	/**
	 * Static and read by refreshComments with equals, so it must be set before this activity is
	 * created; a null value throws there.
	 */
	protected static String currentJobId;

	/**
	 * Sends postVars to AppData.apiUrl synchronously on the calling thread and ignores the
	 * response. "POST" puts them in a form-encoded body; "GET" appends them as a UTF-8 query
	 * string, e.g. Job_Id=42 and comment "hi there" give apiUrl?Job_Id=42&comment=hi+there. Any
	 * other type sends nothing. Each call builds its own client and shuts its connection manager
	 * down afterwards; I/O and protocol errors are printed, not thrown.
	 */
	protected static void sendRequest(String type, List postVars) {

		String API_URL = AppData.apiUrl;
		try {
			if (type == "POST") {
				DefaultHttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(API_URL);
				UrlEncodedFormEntity entity;
				entity = new UrlEncodedFormEntity(postVars);
				post.setEntity(entity);
				client.execute(post);
				client.getConnectionManager().shutdown();
			} else if (type == "GET") {
				DefaultHttpClient client = new DefaultHttpClient();
				String paramString = URLEncodedUtils.format(postVars, "utf-8");
				API_URL += "?" + paramString;
				HttpGet get = new HttpGet(API_URL);
				client.execute(get);
				client.getConnectionManager().shutdown();
			}
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();

		} catch (ClientProtocolException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();

		}

	}

	private void setupAds() {
		RelativeLayout parent = (RelativeLayout) findViewById(R.id.parent);
		RelativeLayout parent2 = (RelativeLayout) findViewById(R.id.subparent);

		com.pelvivel.adbanner.MainActivity adMgr = new  com.pelvivel.adbanner.MainActivity(this, AppData.adBannerKey);

		ImageView adBanner = adMgr.createBannerView();

		RelativeLayout.LayoutParams adLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The banner gets id 1 so the ABOVE rule below can name it; the sub-layout is then placed
		// above the banner, which is pinned bottom-centre in the parent.
		adBanner.setId(1);
		adLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adLP.addRule(RelativeLayout.CENTER_HORIZONTAL);

		parent.addView(adBanner, adLP);

		RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		vlp.addRule(RelativeLayout.ABOVE, adBanner.getId());

		parent2.setLayoutParams(vlp);

	}

	private void bindButtons() {

		facebookLikeButton = (Button) findViewById(R.id.fb_like);
		googleLikeButton = (Button) findViewById(R.id.g_like);
		facebookShareButton = (Button) findViewById(R.id.fb);
		twitterButton = (Button) findViewById(R.id.twitter);
		gplusButton = (Button) findViewById(R.id.gplus);
		othersButton = (Button) findViewById(R.id.others);

		// Like, share and Twitter use this screen's own listener types; Google like, Google Plus
		// and email reuse the types the other job screens use.
		facebookLikeButton.setOnClickListener(new FacebookLikeListener(this));
		googleLikeButton.setOnClickListener(new GoogleLikeListener(this));

		facebookShareButton
				.setOnClickListener(new FacebookShareListener(this));
		twitterButton.setOnClickListener(new TwitterShareListener(this));
		gplusButton.setOnClickListener(new GooglePlusShareListener(this));
		othersButton.setOnClickListener(new EmailShareListener(this));

	}
	/**
	 * Same setup as the other job screens: a new shared Facebook object and runner, the session
	 * restored from SessionStore, then a like listener and callback tied to this activity.
	 */
	final void initFacebook() {

		// Initiate and Set a new Facebook instance
		FacebookHolder.facebook = new com.facebook.android.Facebook("YOUR_FACEBOOK_LIKE_APP_ID");
		// Create a new async runner from this Facebook instance
		FacebookHolder.asyncRunner = new com.facebook.android.AsyncFacebookRunner(FacebookHolder.facebook);

		SessionStore.restore(FacebookHolder.facebook, this);
		FacebookEvents.addListener(new LikeResultListenerImpl(this));
		FacebookEvents.addCallback(new LikeCallbackImpl(this));
	}

	/**
	 * Inflates the guide layout into a dialog whose OK button uses JobDialogDismissListener;
	 * reached from the help menu item.
	 */
	private void showGuideDialog()
	{
		 AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		 LayoutInflater inflater = this.getLayoutInflater();
	        dialog.setView(inflater.inflate(R.layout.guidedialog, null));
	        
	        dialog.setPositiveButton("OK", new JobDialogDismissListener(this));
	        
			dialog.create().show();

	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Request code 0 carries the Facebook authorization result; code 1 carries a like result
		// with a boolean "like" extra, handled only with RESULT_OK.
		switch (requestCode) {
		case 0:
			FacebookHolder.facebook.authorizeCallback(requestCode, resultCode, intent);

			break;

		case 1:
			if (resultCode == RESULT_OK) {
				Bundle extra = intent.getExtras();
				boolean isLikedMoreThanOnce = extra.getBoolean("like");
				// Only a change in like state touches likedIds, so repeated identical results do
				// not add the id twice.
				if (this.isLiked != isLikedMoreThanOnce) {
					this.isLiked = isLikedMoreThanOnce;

					if (isLikedMoreThanOnce == true) {
						likedIds.add("1413794852175198");
					} else {
						for (String s : (ArrayList<String>) likedIds) {
					
							if (s.equals("1413794852175198")) {
									// Breaking straight after remove matters: continuing the
									// for-each over the just-changed list would throw
									// ConcurrentModificationException. Only the first copy is
									// removed.
									likedIds.remove(s);
								break;
							}

						}

					}
				}

			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.completejob);
		setupAds();
		bindButtons();

		commentsButton = (Button) findViewById(R.id.opencomments);
		postButton = (Button) findViewById(R.id.post);
		commentInput = (EditText) findViewById(R.id.inputcomment);
		getCommentBoxButton = (Button) findViewById(R.id.getCommentBox);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		leftLayout = (LinearLayout) findViewById(R.id.left_ll);

		drawerList = (ListView) findViewById(R.id.left_drawer);

		// comments and drawerAdapter must exist before refreshComments, which clears the list,
		// refills it and notifies the adapter.
		comments = new ArrayList();

		
		
		drawerAdapter = new JobTitleAdapter(this);
		refreshComments();
		drawerList.setAdapter(drawerAdapter);

		homeButton = (Button) findViewById(R.id.home);

		titleView = (TextView) findViewById(R.id.jobtitle);
		context = this;
		pagerAdapter = new JobPagerAdapter(this);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new JobPageChangeListener(this));

		pager.setCurrentItem(currentPosition);

		getCommentBoxButton.setOnClickListener(new CommentBoxOpenListener(
				this));
		commentsButton.setOnClickListener(new ViewToggleListener(this));
		postButton.setOnClickListener(new CommentSendListener(this));

		homeButton.setOnClickListener(new HomeNavigationListener(this));

	}

	/**
	 * Collects the "comment" value of every categoryList map whose "jobid" equals currentJobId, in
	 * list order; three matches make the button read "3". With none, the button reads "0" and one
	 * placeholder line is added so the drawer still shows a row.
	 */
	public void refreshComments()
	{
		comments.clear();
		
		Log.v("Comment id", currentJobId);
		for(int i=0 ; i< JobsList.categoryList.size() ; i++)
		{
			if(currentJobId.equals(((HashMap) JobsList.categoryList.get(i)).get("jobid")))
			{
				Log.v("Comment", (String) ((HashMap) JobsList.categoryList.get(i)).get("comment"));
				comments.add((String) ((HashMap) JobsList.categoryList.get(i)).get("comment"));
			}
		}
		
		if(comments.size() == 0)
		{
			commentsButton.setText("0");
			comments.add("There are no comments yet for this post!");
			drawerAdapter.notifyDataSetChanged();
		}
		else if(comments.size()!=0)
		{
			commentsButton.setText(String.valueOf(comments.size()));
			drawerAdapter.notifyDataSetChanged();
		}
		
	}
	protected void loadComments(String comment)
	{
		// Hands the comment to CommentPostTask with this activity; postComment is the method that
		// sends a comment for currentJobId.
		new CommentPostTask(DisplayCategoryJob.this , comment).execute();
	}

	public void postComment(String comment) {
		List postVars = new ArrayList();
		postVars.add(new BasicNameValuePair("Job_Id", currentJobId));
		postVars.add(new BasicNameValuePair("comment", comment));
		// Posts Job_Id and comment as form fields; sendRequest runs synchronously on the calling
		// thread.
		this.sendRequest("POST", postVars);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.help, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean response;
		// The help item opens the guide dialog and consumes the event; other items get the default
		// handling.
		switch (item.getItemId()) {
		
		case R.id.help:
			this.showGuideDialog();
			response=true ;
			break;
			
			
		
		default:
			response=super.onOptionsItemSelected(item);
		}
		return  response;
		
	}

	@Override
	protected void onPause() {
		// The null check covers a pause that happens before onCreate created the adapter.
		if (pagerAdapter != null)
			pagerAdapter.pause();

		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop(this);
	}
}

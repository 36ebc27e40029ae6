/*
 * Shows recently updated jobs from AppData.updateItems in a ViewPager with a category label, like
 * and share buttons, and a bottom ad banner. onCreate runs setupAds, setupPager and bindButtons in
 * that order. setupPager opens at the static currentPosition, and UpdatePageChangeListener keeps
 * the label in step as pages change. initFacebook prepares the shared Facebook objects and like
 * listeners for this screen.
 */
package com.pelvivel.govtvacancies;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivel.govtvacancies.fb_like.FacebookEvents;
import com.pelvivel.govtvacancies.fb_like.FacebookHolder;
import com.pelvivel.govtvacancies.fb_like.SessionStore;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DisplayUpdatedJob extends Activity {

	ViewPager pager;
	protected Context context;

	/**
	 * Static start page set before launch; it must be a valid index into AppData.updateItems.
	 */
	public static int currentPosition = 0;
	UpdateWebPagerAdapter pagerAdapter;
	static String titleKey = "title";
	static String dataKey = "data";
	/**
	 * The lookup keys hold the same strings as titleKey and dataKey.
	 */
	static String titleLookupKey = "title";
	static String dataLookupKey = "data";
	static String locationKey = "location";
	
	protected Button 
	facebookLikeButton,
	googleLikeButton,
	facebookShareButton,
	twitterButton,
	gplusButton,
	othersButton;

	TextView jobTitleView;
	private TextView categoryNameView;
	
	boolean googleLiked =false;
	boolean facebookLiked =false;
	
	protected JSONObject jsonItem;
	
	protected JSONArray jobsArray;
	protected String updateCategory;
	protected int loadedCount = 0;
	protected ProgressDialog progressDialog;
	
	/**
	 * Adds the banner bottom-centred in the parent, giving it id 1 so the sub-layout can be ruled
	 * to sit above it.
	 */
	private void setupAds() {
		RelativeLayout parent = (RelativeLayout) findViewById(R.id.parent);
		RelativeLayout parent2 = (RelativeLayout) findViewById(R.id.subparent);
		
		com.pelvivel.adbanner.MainActivity adMgr = new  com.pelvivel.adbanner.MainActivity(this, AppData.adBannerKey);

		ImageView adBanner = adMgr.createBannerView();
		
        RelativeLayout.LayoutParams adLP = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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

		// Like, Facebook share and Twitter use the update-specific listener types; Google like,
		// Google Plus and email share reuse the listeners of the other job screens.
		facebookLikeButton = (Button) findViewById(R.id.fb_like);
		googleLikeButton = (Button) findViewById(R.id.g_like);
		facebookShareButton = (Button) findViewById(R.id.fb);
		twitterButton = (Button) findViewById(R.id.twitter);
		gplusButton = (Button) findViewById(R.id.gplus);
		othersButton = (Button) findViewById(R.id.others);

		facebookLikeButton.setOnClickListener(new FacebookLikeUpdateListener(this));
		googleLikeButton.setOnClickListener(new GoogleLikeListener(this));
		facebookShareButton.setOnClickListener(new FacebookShareUpdateListener(this));
		twitterButton.setOnClickListener(new TwitterShareUpdateListener(this));
		
		gplusButton.setOnClickListener(new GooglePlusShareListener(this));
		othersButton.setOnClickListener(new EmailShareListener(this));

	}
	/**
	 * The category label starts from the item at currentPosition; on page changes
	 * UpdatePageChangeListener sets it.
	 */
	@SuppressLint("NewApi") 
	private void setupPager() {
		
		categoryNameView = (TextView) findViewById(R.id.titlecatname) ;
		// Example: currentPosition 2 shows the "category" value of the third map in updateItems;
		// the value is cast to CharSequence, so a non-text value throws here.
		categoryNameView.setText((CharSequence) ((HashMap) AppData.updateItems.get(currentPosition)).get("category"));
		jobTitleView = (TextView) findViewById(R.id.jobtitle);
		context = this;
		pagerAdapter = new UpdateWebPagerAdapter(this);
		pager = (ViewPager)findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new UpdatePageChangeListener(this));
		pager.setCurrentItem(currentPosition);

	}

    /**
     * Builds a fresh shared Facebook object and async runner in FacebookHolder, restores the saved
     * session into it, then registers a like listener and callback bound to this activity. Another
     * screen's initFacebook replaces these shared objects.
     */
    final void initFacebook() {
		
		// Initiate and Set a new Facebook instance
	    FacebookHolder.facebook  = new com.facebook.android.Facebook("YOUR_FACEBOOK_LIKE_APP_ID");

		// Create a new async runner from this Facebook instance
	    FacebookHolder.asyncRunner = new com.facebook.android.AsyncFacebookRunner(FacebookHolder.facebook);
	    SessionStore.restore(FacebookHolder.facebook, this);

	    FacebookEvents.addListener(new LikeResultListenerImpl(this));
	    FacebookEvents.addCallback(new LikeCallbackImpl(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forupdatesandalerts);
		setupAds();
		setupPager();
		bindButtons();
	}

	
}

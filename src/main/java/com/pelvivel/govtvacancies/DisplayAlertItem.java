/*
 * Shows saved alert items in a swipeable ViewPager with like and share buttons. onCreate loads the
 * layout, then setupPager copies AppData.alertItems into the static alertItems and opens the pager
 * at currentPosition. bindButtons then attaches one listener per button, each built with this
 * activity.
 */
package com.pelvivel.govtvacancies;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import com.pelvivel.govtvacancies.fb_like.FacebookEvents;
import com.pelvivel.govtvacancies.fb_like.FacebookHolder;
import com.pelvivel.govtvacancies.fb_like.SessionStore;

import java.util.ArrayList;

public class DisplayAlertItem extends Activity {

	ViewPager pager;
	Context context;

	/**
	 * Static so a caller can choose the starting page before this activity launches; setupPager
	 * reads it once.
	 */
	public static int currentPosition = 0;
	
	private AlertItemPagerAdapter pagerAdapter;
	static  ArrayList alertItems ;
	static  String titleKey = "title";
	static  String dataKey = "data";
	
	
	Button facebookLikeButton,
	googleLikeButton, 
	facebookShareButton,
	twitterButton,
	gplusButton,
	othersButton;

	TextView titleView;
	

	boolean facebookLiked =false;
	boolean googleLiked =false;

	private void bindButtons() {

		facebookLikeButton = (Button) findViewById(R.id.fb_like);
		googleLikeButton = (Button) findViewById(R.id.g_like);
		facebookShareButton = (Button) findViewById(R.id.fb);
		twitterButton = (Button) findViewById(R.id.twitter);
		gplusButton = (Button) findViewById(R.id.gplus);

		othersButton = (Button) findViewById(R.id.others);

		facebookLikeButton.setOnClickListener(new LikeClickListener(
				this));
		googleLikeButton
				.setOnClickListener(new GoogleLikeListener(this));
		facebookShareButton
				.setOnClickListener(new ShareFacebookClickListener(this));
		twitterButton
				.setOnClickListener(new ShareTwitterClickListener(this));

		gplusButton.setOnClickListener(new GooglePlusShareListener(this));

		othersButton.setOnClickListener(new EmailShareListener(this));
	}
	@SuppressLint("NewApi")
	private void setupPager() {

		// Assigned before the pager adapter is created, so the static list is in place when the
		// adapter is built.
		alertItems= AppData.alertItems;
		
	titleView = (TextView) findViewById(R.id.jobtitle);
	context = this;
	pagerAdapter = new AlertItemPagerAdapter(this);
	pager = (ViewPager) findViewById(R.id.pager);
	pager.setAdapter(pagerAdapter);
	pager.setCurrentItem(currentPosition);
	}

	
	

	/**
	 * Replaces the shared FacebookHolder instance and its async runner, restores any saved session
	 * into it, then registers a like listener and callback bound to this activity. The runner is
	 * rebuilt each time because it wraps the new Facebook object.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forupdatesandalerts);
		setupPager();
		bindButtons();
	}
	
}

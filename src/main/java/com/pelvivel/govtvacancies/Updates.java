/*
 * Shows a paged list of job updates. onCreate inflates the layout, resets the shared updates page
 * to 1 and starts UpdatesLoadTask. onResume posts UpdatesNotifyRunnable to the UI thread each time
 * the screen comes back to the front. The fields hold the JSON, views and adapter that those
 * helpers work on.
 */
package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The latest updates of all categories, ten a page, with their total since the last 7 days.
 */
public class Updates extends Activity {

	static String keyTitle = "title";
	static String keyData = "data";
	static String keyLocation = "location";
	static String keyCategory = "category";
	static String totalRecords;
	static int totalPages;

	Activity activity;
	ArrayList items;
	Context context;
	JSONObject updateJson;
	JSONArray updatesArray;
	String updateLabelText;
	TextView updatedJobsLabel;
	ProgressDialog loadingDialog;
	ListView jobsList;
	View emptyView;
	RelativeLayout layout;
	UpdatesAdapter adapter;
	int scrollPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updates);
		updatedJobsLabel = (TextView) findViewById(R.id.updatedjobs);
		// AppData.updatesPage is a static field, so it outlives this screen. Resetting it before
		// the first load makes every new visit start at page one instead of where the last visit
		// stopped.
		AppData.updatesPage = 1;
		new UpdatesLoadTask(this).execute(new Void[0]);
		jobsList.setOnItemClickListener(new UpdatesItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		runOnUiThread(new UpdatesNotifyRunnable(this));
	}
}

package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvivel.govtvacancies.popup.ClickableItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The jobs of one category, ten a page. The category arrives in the static categoryName and
 * subscriptionKey, set before the start.
 */
public class JobsList extends Activity {

	static String subscriptionKey;
	static String categoryName;
	static String currentCategory = "";
	static String selectedCategory;
	static int currentIndex;
	static int listPosition;
	static ArrayList categoryList = new ArrayList();

	static String titleKey = "title";
	static String dataKey = "data";
	static String locationKey = "location";
	static String lastDateKey = "lastdate";
	String jobIdKey = "jobid";
	String commentKey = "comment";

	Activity activity;
	ArrayList items;
	ListView categoryListView;
	JobsAdapter categoryData;
	View adView;
	RelativeLayout adParent;
	int adState;
	String categoryValue;
	JSONArray jsonArray;
	JSONObject jsonData;
	SharedPreferences preferences;
	ProgressDialog progressDialog;
	private JobsListCloseReceiver closeReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jobslist);

		currentCategory = categoryName;
		AppData.alertsPage = 1;
		((TextView) findViewById(R.id.catname)).setText(categoryName);

		ClickableItem categoryPopup = new ClickableItem(this);
		for (int i = 0; i < AppData.categoryNames.size(); i++)
			categoryPopup.addItem((String) AppData.categoryNames.get(i));
		categoryPopup.setOnItemSelectedCallback(new CategoryPickListener(this));
		categoryPopup.setOnCompletionCallback(new EmptyCallbackListener(this));
		findViewById(R.id.category).setOnClickListener(new DelegatingClickListener(this, categoryPopup));
		findViewById(R.id.subscribe).setOnClickListener(new SubscribeClickListener(this));

		closeReceiver = new JobsListCloseReceiver(this);
		registerReceiver(closeReceiver, new IntentFilter("end"));

		categoryListView = (ListView) findViewById(R.id.list);
		categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
		new JobsLoadTask(this).execute();
	}

	void showSubscribeDialog() {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.subscribedialog);
		((TextView) dialog.findViewById(R.id.message)).setText("Get alerts for " + currentCategory + " jobs?");
		dialog.findViewById(R.id.ok).setOnClickListener(new ConfirmClickListener(this, dialog));
		dialog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	void subscribeToCategory() {
		preferences = getSharedPreferences("subscriptionDetails", MODE_PRIVATE);
		preferences.edit().putString(currentCategory, currentCategory).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		runOnUiThread(new NotifyAdapterRunnable(this));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(closeReceiver);
		super.onDestroy();
	}
}

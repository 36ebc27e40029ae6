/*
 * Loads alerts for each category the user subscribed to and collects them for display.
 * loadSubscriptions reads every value in the "subscriptionDetails" preferences, then for each
 * category sets the shared AppData.searchText query and calls loadAlerts. loadAlerts fetches JSON
 * through SplashScreen.fetchJson, decrypts each field of every "updates" entry with AesDecryptor
 * and appends one map per update to the static alertItems list. onCreate shows the layout, starts
 * AlertsLoadTask with this activity, then attaches the item click listener.
 */
package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Alerts extends Activity {

	public AlertsAdapter alertsAdapter;

	ProgressDialog progressDialog;

	protected SharedPreferences preferences;
	/**
	 * Static, and loadAlerts only appends to it; each entry is a map with category, title, data,
	 * location and lastdate keys.
	 */
	protected static ArrayList alertItems;

	protected JSONObject jsonResult;
	public Activity activity;
	public ListView listView;

	public Context context;
	protected TextView emptyTextView;

	public static List subscribedCategories;

	private static String categoryKey = "category";
	private static String titleKey = "title";
	private static String dataKey = "data";

	private static String locationKey = "location";


	final void loadSubscriptions() {
		preferences = getSharedPreferences("subscriptionDetails",
				Context.MODE_PRIVATE);
		subscribedCategories = new ArrayList<String>();

		List tempsubscribedCategories = new ArrayList();

		try {
			HashMap<String, Object> map = (HashMap<String, Object>) preferences.getAll();

			// With empty preferences the placeholder message goes into the temporary list only, so
			// subscribedCategories stays empty and no fetch runs.
			if (map.size() == 0) {
				tempsubscribedCategories.add("You are not subscribed to any categories\n");
			} else {
				tempsubscribedCategories.addAll(map.values());

				for (int i = 0; i < tempsubscribedCategories.size(); i++) {
					// Each value is cast to String and trimmed; a non-String value throws, and the
					// empty catch below ends the whole method.
					subscribedCategories.add(((String) tempsubscribedCategories.get(i))
							.trim().toString());
				}
			}
			for (int i = 0; i < subscribedCategories.size(); i++) {
				Log.v("ALERTS", (String) subscribedCategories.get(i));
				
				// Example: a stored value " Banking " gives searchText "?cat=Banking". The shared
				// field is set right before each loadAlerts call, so every fetch runs with that
				// one category's query in place.
				AppData.searchText = "?cat="
						+ ((String) subscribedCategories.get(i)).trim();
				loadAlerts("5");
			}

		} catch (Exception ex) {

		}

	}

	private void loadAlerts( String type) {

		try {
			AesDecryptor decryptor = new AesDecryptor();
			jsonResult = SplashScreen.fetchJson(type,context);

			Log.v("Alerts<<<<<<>>>>>>>>>", jsonResult + "");
			JSONArray jobsArray = jsonResult.getJSONArray("updates");

			for (int i = 0; i < jobsArray.length(); i++) {

				JSONObject jobObject = jobsArray.getJSONObject(i);

				String category = new String( decryptor.decrypt( (jobObject
						.getString("updatecat")))).toString();
				String title = new String( decryptor.decrypt(( jobObject
						.getString(titleKey)))).toString();
				String lastDate = new String( decryptor.decrypt( (jobObject
						.getString("lastdate")))).toString();

				String data = new String(decryptor.decrypt( (jobObject
						.getString(dataKey)))).toString();
				String location = new String(decryptor.decrypt( (jobObject
						.getString(locationKey)))).toString();

				// update the arraylist of alerts
				HashMap<String, String> item = new HashMap<String, String>();

				item.put(categoryKey, category);
				item.put(titleKey, title);
				item.put(dataKey, data);
				item.put(locationKey, location);
				
				item.put("lastdate", lastDate);
				alertItems.add(item);
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.alerts);

		new AlertsLoadTask(Alerts.this).execute();

		listView.setOnItemClickListener(new AlertItemClickListener(this));

	}
}

package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Launcher. Loads the categories into AppData, then opens the home screen. Every screen reads the
 * feed through fetchJson.
 */
public class SplashScreen extends Activity {

	ProgressBar progressBar;

	private static final String FEED_URL = "http://jobsfeed.example/govtjobsapp/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		if (new ConnectionDetector(this).isConnected()) {
			new SplashLoadTask(this).execute();
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("No Internet Connection");
			dialog.setMessage("Please connect to the internet and try again.");
			dialog.setCancelable(false);
			dialog.setPositiveButton("Exit", new SplashExitListener(this));
			dialog.show();
		}
	}

	/**
	 * Fills AppData.categoryNames, categoryImages and categoryCounts from the feed (type 1).
	 */
	void loadCacheFiles() {
		AppData.categoryNames = new ArrayList();
		AppData.categoryImages = new ArrayList();
		AppData.categoryCounts = new ArrayList();
		try {
			JSONArray categories = fetchJson("1", this).getJSONArray("categories");
			for (int i = 0; i < categories.length(); i++) {
				JSONObject category = categories.getJSONObject(i);
				AppData.categoryNames.add(category.getString("name"));
				AppData.categoryImages.add(category.getString("image"));
				AppData.categoryCounts.add(category.getString("count"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void openMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	/**
	 * GETs the feed of the given type (or the address itself, when type is an http address) and
	 * parses the body. An empty object stands for a failed fetch or parse.
	 */
	static JSONObject fetchJson(String type, Context context) {
		try {
			String category = URLEncoder.encode(JobsList.subscriptionKey == null ? "" : JobsList.subscriptionKey.trim(), "UTF-8");
			String address;
			if (type.startsWith("http"))
				address = type;
			else if (type.equals("1"))
				address = FEED_URL + "categories.php";
			else if (type.equals("3"))
				address = FEED_URL + "latest.php?page=1";
			else if (type.equals("4") || type.equals("7"))
				address = FEED_URL + "latest.php?page=" + AppData.updatesPage;
			else if (type.equals("5")) {
				int at = AppData.searchText.indexOf('=') + 1;
				address = FEED_URL + "alerts.php" + AppData.searchText.substring(0, at)
						+ URLEncoder.encode(AppData.searchText.substring(at), "UTF-8");
			} else if (type.equals("8"))
				address = FEED_URL + "jobs.php?cat=" + category + "&page=1";
			else if (type.equals("9"))
				address = FEED_URL + "comments.php?cat=" + category;
			else
				address = FEED_URL + "jobs.php?cat=" + category + "&page=" + AppData.alertsPage;

			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			InputStream input = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			IoUtils.copyStream(input, body);
			input.close();
			connection.disconnect();
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return new JSONObject();
		}
	}
}

package com.pelvivel.govtvacancies;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the listed alerts in Listview
 *
 */
public class AlertsLoadTask extends AsyncTask<Void, Void, Void>{
	final Alerts alertsActivity;
	
	public AlertsLoadTask(Alerts activity) {
		super();
		alertsActivity = activity;
		//initialize alert items with new arraylist
		Alerts.alertItems = new ArrayList<HashMap<String, String>>();
		AppData.alertItems = new ArrayList<HashMap<String, String>>();
		//set the alert context as the activity
		activity.context = activity;
		// Create ProgressDialog
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("Loading alerts...");
		activity.progressDialog.setIndeterminate(true);
		
		//show the progress
		activity.progressDialog.show();
		//find the list view
		activity.listView = (ListView) activity.findViewById(R.id.listView1);
		//find the textview using the id
		activity.emptyTextView = (TextView) activity.findViewById(R.id.alrttxt);
	}
	
	protected Void loadAlerts(Void... params) {
		alertsActivity.loadSubscriptions();
		return null;
		}

	protected void showAlerts(Void result) {
		try {
			//set the loaded alert items to appdata for future reference
			AppData.alertItems = Alerts.alertItems;
			alertsActivity.alertsAdapter = new AlertsAdapter(alertsActivity,
					alertsActivity, AppData.alertItems);
			alertsActivity.listView.setAdapter(alertsActivity.alertsAdapter);
			alertsActivity.progressDialog.dismiss();
			super.onPostExecute(result);
		} catch (Exception e) {
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadAlerts(params);
	}
	@Override
	protected void onPostExecute(Void result) {
		showAlerts(result);
	}
}

/*
 * Fetches job updates from the server in the background and has the service parse them. Back on
 * the main thread the service loads matched updates, broadcasts new jobs only if at least one
 * matched, and then stops.
 */
package com.pelvivel.govtvacancies;

import android.os.AsyncTask;

import java.net.URL;

import org.json.JSONObject;

class UpdateCheckTask extends AsyncTask<URL, Void, Long> {

	final MyService updateService;

	UpdateCheckTask(MyService service) {
		super();
		updateService = service;
	}

	@Override
	protected Long doInBackground(URL... params) {

		JSONObject alertString = SplashScreen
				.fetchJson(
						"http://govtjobs-server.example/govtjobsapp/updates.php",
						updateService.getApplicationContext());

		updateService.parseUpdates(alertString);

		return null;
	}

	@Override
	protected void onPostExecute(Long result) {
		updateService.loadMatchedUpdates();
		if (MyService.matchedUpdates.size() != 0) {
			updateService.sendNewJobsBroadcast();
			updateService.stopSelf();
		}
		updateService.stopSelf();
		super.onPostExecute(result);
	}

}

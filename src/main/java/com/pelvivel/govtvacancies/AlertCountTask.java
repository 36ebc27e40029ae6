/*
 * Fetches a JSON count from the server in the background and hands it to the alert service to
 * parse, then on the main thread broadcasts an alert if the count is non-zero and stops the
 * service.
 */
package com.pelvivel.govtvacancies;

import android.os.AsyncTask;

import java.net.URL;

import org.json.JSONObject;

class AlertCountTask extends AsyncTask<URL, Void, Long> {
	final MyAlertService alertService;

	AlertCountTask(MyAlertService service) {
		super();
		alertService = service;
	}

	@Override
	protected Long doInBackground(URL... params) {
		JSONObject alertString = SplashScreen
				.fetchJson(
						"http://govtjobs-server.example/govtjobsapp/updatescount.php",
						alertService.appContext);

		alertService.parseCount(alertString);

		return null;
	}

	@Override
	protected void onPostExecute(Long result) {
		// updateCount is the string set by parseCount; it must hold an integer, and "0" skips the
		// broadcast.
		if (Integer.parseInt(alertService.updateCount) != 0) {
			alertService.sendAlertBroadcast();
			alertService.stopSelf();
		}
		alertService.stopSelf();
		super.onPostExecute(result);
	}

}

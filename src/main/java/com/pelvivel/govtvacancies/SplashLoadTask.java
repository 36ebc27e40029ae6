/*
 * Drives splash startup: the progress bar shows 5 before work begins, 10 while the cache files
 * load off the main thread, and 100 just before the main activity opens.
 */
package com.pelvivel.govtvacancies;

import android.os.AsyncTask;

class SplashLoadTask extends AsyncTask<Void, Void, Void> {

	final SplashScreen splashScreen;

	SplashLoadTask(SplashScreen screen) {
		super();
		splashScreen = screen;
	}

	@Override
	protected void onPreExecute() {
		splashScreen.progressBar.setProgress(5);
		super.onPreExecute();
	}

	protected Void loadInBackground(Void... params) {
		// This runs on the worker thread, before the cache load starts.
		splashScreen.progressBar.setProgress(10);
		splashScreen.loadCacheFiles();
		return null;
	}

	protected void finishLoad(Void result) {
		super.onPostExecute(result);
		// complete the progress and open main activity
		splashScreen.progressBar.setProgress(100);
		splashScreen.openMainActivity();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishLoad(result);
	}

}

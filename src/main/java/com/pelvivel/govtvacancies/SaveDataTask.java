/*
 * Sends the device's registration details to the server off the UI thread, then clears
 * MainActivity.registerTask.
 */
package com.pelvivel.govtvacancies;

import android.content.Context;
import android.os.AsyncTask;

class SaveDataTask extends AsyncTask<Void, Void, Void>
{
	final MainActivity mainActivity;
	private final Context context;
	private final String key;

	 /**
     * Device registration.
     */
    SaveDataTask(MainActivity mainActivity, Context context, String key) 
    {
		this.mainActivity=mainActivity;
        this.context = context;
        this.key = key;
    }
    
	@Override
	protected Void doInBackground(Void... params) 
	{
		// Reads the static MainActivity fields at run time, so they must be set before execute.
		ServerRegistrar.register(context, MainActivity.phoneNumber, MainActivity.accountEmail,
				MainActivity.locationAddress, key);
		return null;
	}
	
	protected void resetPending(Void result) 
	{
        // Runs on the UI thread after the call returns, whether or not registration succeeded.
        mainActivity.registerTask = null;
    }
	
	@Override
    protected void onPostExecute(Void result) 
    {
       resetPending(result);
    }

}

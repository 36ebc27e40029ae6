/*
 * Starts MyAlertService each time this receiver gets a broadcast; any exception from building the
 * intent or starting the service is printed rather than thrown out of onReceive.
 */
package com.pelvivel.govtvacancies;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlertAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try
		{
			Log.v("ALARM RECEIVER ", "STARTING SERVICE"  );
			 Intent scheduledUpdateIntent = new Intent (context, MyAlertService.class);
			 context.startService(scheduledUpdateIntent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
}

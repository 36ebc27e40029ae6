/*
 * Briefly takes the shared wake lock on each received broadcast, releasing it straight away.
 */
package com.pelvivel.govtvacancies;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainActivityReceiver extends BroadcastReceiver 
{
	final MainActivity mainActivity;
	
	MainActivityReceiver(MainActivity mainActivity) 
	{
		this.mainActivity = mainActivity;
	}
	@Override
	public void onReceive(Context context, Intent arg1) 
	{
		WakeLockHelper.acquireWakeLock(this.mainActivity.getApplicationContext());
		WakeLockHelper.releaseWakeLock();
	}
}

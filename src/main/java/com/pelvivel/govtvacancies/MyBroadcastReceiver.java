/*
 * Receives the subscribed-jobs broadcast and posts a notification with sound that clears itself
 * when tapped. Tapping it opens ServiceAdapter, with the "a1" message passed on as "a5".
 */
package com.pelvivel.govtvacancies;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyBroadcastReceiver extends BroadcastReceiver {
	private NotificationManager notificationManager;
	/**
	 * Stays 0, the same id MyAlertBroadcastReceiver uses, so a post from either receiver replaces
	 * the other's notification.
	 */
	private int notificationId;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String msgStr = intent.getStringExtra("a1");

		Log.v("IN BROADCAST REC",""+msgStr);
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(R.drawable.icon, "You have got updates in subscribed categories.",
				System.currentTimeMillis());
		Intent notificationIntent = new Intent(context, ServiceAdapter.class);
		
		notificationIntent.putExtra("a5", msgStr);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, "Subscribed Jobs Alert",
				"Subscribed categories update alert!", pendingIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;

		// Pass the Notification to the NotificationManager:
		notificationManager.notify(notificationId, notification);

	}

}

/*
 * Receives the update-count broadcast and posts a notification with sound that clears itself when
 * tapped. Tapping it opens DefaultServiceAdapter, with the "a1" extra passed on as "a5".
 */
package com.pelvivel.govtvacancies;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyAlertBroadcastReceiver  extends BroadcastReceiver {
	private NotificationManager notificationManager;
	/**
	 * Never assigned, so it stays 0 and each notification replaces the last one this app posted
	 * with id 0 and no tag.
	 */
	private int notificationId;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String msgStr = intent.getStringExtra("a1");
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(R.drawable.icon, "Today's government job updates",
				System.currentTimeMillis());
		Intent notificationIntent = new Intent(context, DefaultServiceAdapter.class);
		notificationIntent.putExtra("a5", msgStr);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses any matching earlier PendingIntent and
		// replaces its "a5" extra with the latest one.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, "Updates",
				"Check out latest govt jobs!", pendingIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;

		// Pass the Notification to the NotificationManager:
		notificationManager.notify(notificationId, notification);

	}

}

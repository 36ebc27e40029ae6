package com.pelvivel.govtvacancies;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMRegistrar;

/**
 * Receives the push service's broadcasts: a message becomes a notification opening
 * PushMessages; a registration id is registered on the server, an "unregistered" event
 * unregisters it. Server calls run off the main thread.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		final Context appContext = context.getApplicationContext();
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			String message = intent.getStringExtra("message");
			MessageBroadcaster.sendPushBroadcast(context, message);
			Intent notificationIntent = new Intent(context, PushMessages.class);
			notificationIntent.putExtra("key", message);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			Notification notification = new Notification(R.drawable.icon, message, System.currentTimeMillis());
			notification.setLatestEventInfo(context, context.getString(R.string.app_name), message,
					PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
			return;
		}
		final String regId = intent.getStringExtra("registration_id");
		final String unregistered = intent.getStringExtra("unregistered");
		new Thread() {
			public void run() {
				if (regId != null)
					ServerRegistrar.register(appContext, MainActivity.phoneNumber, MainActivity.accountEmail,
							MainActivity.locationAddress, regId);
				else if (unregistered != null)
					ServerRegistrar.unregister(appContext, GCMRegistrar.getRegistrationId(appContext));
			}
		}.start();
	}
}

package com.pelvivel.govtvacancies;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gcm.GCMRegistrar;

import java.util.List;

/**
 * The home screen: the slide-out menu button and the Categories, Updates and Alerts buttons.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	static final String SENDER_ID = "govtjobs-sender";

	static String phoneNumber = "";
	static String accountEmail = "";
	static String locationAddress = "";

	WebView webView;
	SaveDataTask registerTask;
	private MainActivityReceiver messageReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		findViewById(R.id.menu).setOnClickListener(new MenuClickListener(this));
		findViewById(R.id.categories).setOnClickListener(this);
		findViewById(R.id.updates).setOnClickListener(this);
		findViewById(R.id.alerts).setOnClickListener(this);

		messageReceiver = new MainActivityReceiver(this);
		registerReceiver(messageReceiver, new IntentFilter("com.pelvivel.govtvacancies.DISPLAY_MESSAGE"));
		scheduleDailyAlert();

		if (!new ConnectionDetector(this).isConnected()) {
			new AlertHelper().showAlertDialog(this, "Internet Connection Error",
					"Please connect to a working Internet connection");
			return;
		}
		readDeviceDetails();
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		String regId = GCMRegistrar.getRegistrationId(this);
		if (regId.equals("")) {
			// the push service answers with the REGISTRATION broadcast (PushReceiver)
			GCMRegistrar.register(this, SENDER_ID);
		} else if (!GCMRegistrar.isRegisteredOnServer(this)) {
			registerTask = new SaveDataTask(this, this, regId);
			registerTask.execute();
		}
	}

	/**
	 * The device's own phone number, account e-mail and address; each stays empty when the
	 * device has none.
	 */
	private void readDeviceDetails() {
		try {
			String number = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
			phoneNumber = number == null ? "" : number;
		} catch (SecurityException e) {
		}
		Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
		if (accounts.length > 0)
			accountEmail = accounts[0].name;
		try {
			Location location = ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			locationAddress = addresses.get(0).getAddressLine(0);
		} catch (Exception e) {
			// no location or no address for it
		}
	}

	private void scheduleDailyAlert() {
		PendingIntent alertIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlertAlarmReceiver.class), 0);
		((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, alertIntent);
	}

	void markAppRated() {
		getSharedPreferences("rating", MODE_PRIVATE).edit().putBoolean("rated", true).commit();
	}

	@Override
	public void onClick(View view) {
		Class screen = Alerts.class;
		if (view.getId() == R.id.categories)
			screen = Categories.class;
		else if (view.getId() == R.id.updates)
			screen = Updates.class;
		startActivity(new Intent(this, screen));
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		if (getSharedPreferences("rating", MODE_PRIVATE).getBoolean("rated", false)) {
			dialog.setTitle("Exit");
			dialog.setMessage("Do you want to exit?");
			dialog.setPositiveButton("Yes", new ExitAppDialogListener(this));
			dialog.setNegativeButton("No", new CancelDialogListener(this));
		} else {
			dialog.setTitle("Rate Govt Jobs");
			dialog.setMessage("If you like this app, please take a moment to rate it.");
			dialog.setPositiveButton("Rate now", new RateAppClickListener(this));
			dialog.setNegativeButton("No thanks", new FinishActivityListener(this));
		}
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		if (registerTask != null)
			registerTask.cancel(true);
		unregisterReceiver(messageReceiver);
		GCMRegistrar.onDestroy(this);
		super.onDestroy();
	}
}

/*
 * Started service that, on each start command, hands itself and the update-count URL to an
 * AlertCountTask. parseCount stores the first entry's "count" as a string in updateCount, and
 * sendAlertBroadcast sends whatever updateCount holds to MyAlertBroadcastReceiver, so it must run
 * after parseCount for the fetched value to go out.
 */
package com.pelvivel.govtvacancies;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAlertService extends  Service 
{
  public String updateCount = "0";
	
  public Context appContext;
  final void sendAlertBroadcast() 
  {
 	 	Intent intent = new Intent(this, MyAlertBroadcastReceiver.class);
 	 	// "0" until parseCount succeeds. MyAlertBroadcastReceiver reads it as "a1".
 	 	intent.putExtra("a1",updateCount);
     	sendBroadcast(intent);
  }
  
  @Override
  public IBinder onBind(Intent arg0) {
    return null;
  }

  public void parseCount(JSONObject jsonObject){
	  try {
		 JSONArray providesArray = jsonObject.getJSONArray("updates");
		JSONObject providesObj = providesArray.getJSONObject(0);
		// String.valueOf takes either a number or a string, so {"updates":[{"count":5}]} gives
		// "5"; an empty array or a missing "count" throws JSONException and leaves the old value.
		updateCount = String.valueOf(providesObj.get("count"));
       } catch (JSONException e) {
		e.printStackTrace();
       }
      }

  @Override
  public void onCreate() {
    super.onCreate();
    Log.i("MyService", "Service Started."); 
    this.appContext=this.getApplicationContext();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			 String url = "http://jobsfeed.example/govtjobsapp/updatescount.php";
			new AlertCountTask(this).execute(new URL(url));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
    Log.i("MyService", "Received start id " + startId + ": " + intent);
    // After a sticky restart the system may pass a null intent, which the log line above prints as
    // null.
    return START_STICKY; // run until explicitly stopped.
  }
}

/*
 * Started service that hands itself and the updates URL to an UpdateCheckTask on each start
 * command. Data moves through static lists: parseUpdates fills allUpdates, loadMatchedUpdates
 * filters it against the values in the "subscriptionDetails" preferences into matchedUpdates, and
 * sendNewJobsBroadcast sends the match count to MyBroadcastReceiver. The three must run in that
 * order, because each reads the list the one before it fills.
 */
package com.pelvivel.govtvacancies;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyService extends  Service 
{
  protected SharedPreferences prefs;
  public static ArrayList updateList;
  public static ArrayList allUpdates;
  /**
   * categoryKey is the map key for each parsed update, while updateCategoryKey is the field name
   * read from the JSON.
   */
  private static String categoryKey="category";
  public static String updateCategoryKey="updatecat";
  public static String titleKey="title";
  public static String locationKey="location";
  public static String dataKey="data";
  public static String imageKey="image";
  public static ArrayList matchedUpdates;
  public static List subscribedCategories;
  final void sendNewJobsBroadcast() 
  {
 	 	Intent intent = new Intent(this, MyBroadcastReceiver.class);
 	 	// With 3 matches the text is "You have got 3 new jobs in subscribed categories.Please
 	 	// check the app.".
 	 	String msgStr="You have got " + matchedUpdates.size() + " new jobs in subscribed categories.Please check the app.";
 	 	intent.putExtra("a1", msgStr);
     	sendBroadcast(intent);
  }
  // Collects the fetched updates whose category is one of the subscribed categories.
  final void loadMatchedUpdates()
  {
	  
	    prefs = this.getSharedPreferences("subscriptionDetails",
				Context.MODE_PRIVATE);
		 subscribedCategories=new ArrayList();
		List tempList=new ArrayList();
		 try
		 {
			HashMap prefsMap=(HashMap)prefs.getAll();
			// With no subscriptions the message text is the only entry to compare, so it matches
			// only an update whose category is that exact text.
			if (prefsMap.size()==0)
			{
				String msg="You are not subscribed to any categories\n";
				tempList.add(msg);
		    }
			else
			{
				tempList.addAll(prefsMap.values());
			    for (int t=0;t<tempList.size();t++)
				 {
					Log.v("SUBSTR's", (String)tempList.get(t));
				}
			}			
		 }  
		catch (Exception e){}
	  matchedUpdates=new ArrayList();
	  // Goes through subscriptions first and updates second. If two subscriptions have the same
	  // value, each matching update is added twice.
	  for (int j=0;j<tempList.size();j++){
	for (int i=0;i<allUpdates.size();i++)
	{
		if (((String)tempList.get(j)).equals(((HashMap)allUpdates.get(i)).get(categoryKey)))
		{
			matchedUpdates.add((HashMap)allUpdates.get(i));
			Log.v("FINAL LIST CHECKING>>>>>>>>>>>", String.valueOf(matchedUpdates.size()));
		}
	}
	  }
	  for (int i=0;i<matchedUpdates.size();i++)
	  {
		  Log.v("MATCHED ITEM  "+i+"th Element", String.valueOf(((HashMap)matchedUpdates.get(i)).get(categoryKey)));
	  }
  }
  @Override
  public IBinder onBind(Intent arg0) {
    return null;
  }
  public ArrayList items=new ArrayList();
  public int counter=0;

  public void parseUpdates(JSONObject jsonObject)
  {
	  // Both lists are replaced at the start, so if parsing fails allUpdates stays empty instead
	  // of holding the previous fetch.
	  allUpdates=new ArrayList();
	  updateList=new ArrayList();
      try 
      {
   	   JSONArray providesArray = jsonObject.getJSONArray("updates");
         for (int i = 0; i < providesArray.length(); i++) 
         {
      	  JSONObject iter = providesArray.getJSONObject(i);
      	  String updatecategory= iter.getString(updateCategoryKey);
    	  HashMap map = new HashMap();
          map.put(categoryKey, updatecategory);
          updateList.add(map);
        }
       // Only reached when every entry parsed;
       // {"updates":[{"updatecat":"Banking"},{"updatecat":"Railways"}]} gives two maps,
       // {category=Banking} and {category=Railways}.
       allUpdates=updateList;
       Log.v("SIZE OF LIST",""+""+allUpdates.size());
         
       } catch (JSONException e) 
       {
		    e.printStackTrace();
       }
      }

  @Override
  public void onCreate() {
    super.onCreate();
    Log.i("MyService", "Service Started."); 
     }
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
	    try 
		{
			 String url = "http://jobsfeed.example/govtjobsapp/updates.php";
			new UpdateCheckTask(this).execute(new URL(url));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
    Log.i("MyService", "Received start id " + startId + ": " + intent);
    return START_STICKY; // run until explicitly stopped.
  }
}

/*
 * Loads another page of jobs when the user scrolls to the end. The background step fetches feed
 * "10" and decrypts each entry into the task's own list; onPostExecute appends that list to
 * AppData.cachedItems on the UI thread, hides the footer, moves the list by one row and notifies
 * the adapter.
 */
package com.pelvivel.govtvacancies;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class MoreJobsTask extends AsyncTask<Void, Void, Void> 
{
	final JobsList jobsList;
	/** This page's jobs, appended on the UI thread where the list's adapter is told. */
	private final ArrayList<HashMap<String, String>> loaded = new ArrayList<HashMap<String, String>>();
	
	MoreJobsTask(JobsList jobsList) 
	{
		this.jobsList = jobsList;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) 
	{
		AesDecryptor decryptor = new AesDecryptor();
    	
    	// The feed id is stored on JobsList before the fetch.
    	jobsList.categoryValue="10";
		jobsList.jsonData = SplashScreen.fetchJson(jobsList.categoryValue, jobsList);
		try 
		{
			// Without the category's array nothing is loaded, but onPostExecute still runs and
			// hides the footer.
			jobsList.jsonArray = jobsList.jsonData.getJSONArray(JobsList.subscriptionKey.trim());
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
			return null;
		}
		
		for(int counter = 0; counter < jobsList.jsonArray.length(); counter++)
    	{
      		// Each entry has its own try, so an entry that fails to parse or decrypt is skipped
      		// alone.
      		try
    		{
      			JSONObject json = jobsList.jsonArray.getJSONObject(counter);
	    		
      			String jobTitleValue = (new String(decryptor.decrypt(json.getString(JobsList.titleKey)))).toString();
	    		String jobDataValue = (new String(decryptor.decrypt(json.getString(JobsList.dataKey)))).toString();
	    		String jobIdValue = (new String(decryptor.decrypt(json.getString(jobsList.jobIdKey)))).toString();
	    		String jobLocationValue = (new String(decryptor.decrypt(json.getString(JobsList.locationKey)))).toString();
	    		String jobLastDateValue = (new String(decryptor.decrypt(json.getString(JobsList.lastDateKey)))).toString();
	    		
	    		HashMap<String, String> jobMap = new HashMap<String, String>();
	    
	    		jobMap.put(JobsList.titleKey, jobTitleValue);
	    		jobMap.put(jobsList.jobIdKey, jobIdValue);
	    		jobMap.put(JobsList.dataKey, jobDataValue);
	    		jobMap.put(JobsList.locationKey, jobLocationValue);
	    		jobMap.put(JobsList.lastDateKey, jobLastDateValue);
	    		
	            loaded.add(jobMap);
    		}  
            catch(Exception exception){            	
            	
            }  
    	}
		
		return null;
	}
	
	protected void refreshList(Void result) 
	{
		// Appended here on the UI thread, just before the adapter is told, so the list and its
		// count change together.
		AppData.cachedItems.addAll(loaded);
		jobsList.adState = jobsList.categoryListView.getFirstVisiblePosition();
		
		jobsList.adParent.setVisibility(View.GONE);
		
		// Example: first visible row 12 puts row 13 at the top, one row below where the user was.
		jobsList.categoryListView.setSelectionFromTop((jobsList.adState+1), 0);
		
		jobsList.categoryData.notifyDataSetChanged();
	}
	
	@Override
    protected void onPostExecute(Void result) 
    {
       refreshList(result);
    }
}

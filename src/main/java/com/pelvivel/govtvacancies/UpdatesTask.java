/*
 * Loads more job updates for the updates pager. onPreExecute advances AppData.updatesPage; the
 * background step fetches feed "7" and decrypts each entry into the task's own list; onPostExecute
 * appends it to AppData.updateItems, shows a toast on failure, refreshes the pager, moves it and
 * dismisses the progress dialog.
 */
package com.pelvivel.govtvacancies;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

class UpdatesTask extends AsyncTask<Void, Void, Void> 
{
	final DisplayUpdatedJob job;
	/** This page's updates, appended on the UI thread where the pager's adapter is told. */
	private final ArrayList<HashMap<String, String>> loaded = new ArrayList<HashMap<String, String>>();
	/**
	 * Set only when the feed or its "updates" array could not be read, not when single entries
	 * fail.
	 */
	private boolean failed;
	
	UpdatesTask(DisplayUpdatedJob job) 
	{
		this.job = job;
	}

	@Override
    protected void onPreExecute() 
	{
		// Raised on the UI thread before the fetch starts, whether or not the load succeeds.
		AppData.updatesPage++;
		super.onPreExecute();
	}
	
	@Override
	protected Void doInBackground(Void... params) 
	{
		job.updateCategory="7";
		// A null result makes the next lines throw, which is caught below and sets failed.
		job.jsonItem = SplashScreen.fetchJson(job.updateCategory, job);
        try
        {
        	AesDecryptor decryptor = new AesDecryptor();
        	
        	job.jobsArray = job.jsonItem.getJSONArray("updates");
        	
        	for(int counter = 0; counter < job.jobsArray.length(); counter++){
        		
        		try
        		{
        		JSONObject json = job.jobsArray.getJSONObject(counter);
        		
        		// Each field is hex ciphertext; a failure in any one drops the whole entry.
        		String updatecat        = (new String(decryptor.decrypt(json.getString("updatecat")))).toString();
                String updateTitleValue = (new String(decryptor.decrypt(json.getString(DisplayUpdatedJob.titleLookupKey)))).toString();
        	    String updateDataValue =  (new String(decryptor.decrypt(json.getString(DisplayUpdatedJob.dataLookupKey)))).toString();
        	    String updateLocationValue =  (new String(decryptor.decrypt(json.getString(DisplayUpdatedJob.locationKey)))).toString();
        	    String updateLastDateValue =  (new String(decryptor.decrypt(json.getString("lastdate")))).toString();
        	    
        	    HashMap<String, String> updateMap = new HashMap<String, String>();
        	    
        	    updateMap.put(Updates.keyCategory, updatecat);
        	    updateMap.put(DisplayUpdatedJob.titleLookupKey, updateTitleValue);
        	    updateMap.put(DisplayUpdatedJob.dataLookupKey, updateDataValue);
        	    updateMap.put(DisplayUpdatedJob.locationKey, updateLocationValue);
        	    updateMap.put("lastdate", updateLastDateValue);
	    
        	    loaded.add(updateMap);
        		}
        		catch(Exception exception)
        		{
        			// an entry that cannot be read is skipped alone
        		}
        	}
        }
        catch(Exception exception)
        {  
        	failed = true;
        }
        
		return null;
	}
	
    protected void onPostExecute(Void result) 
    {
    	// Appended on the UI thread just before the adapter is told, so pager and data agree.
    	AppData.updateItems.addAll(loaded);
    	if (failed)
    		Toast.makeText(job, "Failed to load more updates", Toast.LENGTH_SHORT).show();
    	// Re-attaching the adapter makes the pager rebuild its pages from the grown list.
    	job.pager.setAdapter(job.pagerAdapter);
		job.pagerAdapter.notifyDataSetChanged();
	    // Moves to job.loadedCount; the pager is shown only after its data is in place.
	    job.pager.setCurrentItem(job.loadedCount);
	    job.pager.setVisibility(View.VISIBLE);
	    
	    job.progressDialog.dismiss();
	    super.onPostExecute(result);
    }
}

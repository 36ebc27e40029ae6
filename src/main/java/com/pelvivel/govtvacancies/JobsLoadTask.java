/*
 * Loads a category's first page of jobs and its comment list, then shows them. The constructor
 * clears AppData.cachedItems; onPreExecute shows a progress dialog and installs the paging footer
 * and scroll listener; the background step fetches and decrypts feed "8" into cachedItems, derives
 * the page count, and fetches feed "9" into JobsList.categoryList; onPostExecute sets the adapter.
 */
package com.pelvivel.govtvacancies;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobsLoadTask extends AsyncTask<Void, Void, Void> {
	final JobsList jobsList;
	
	public JobsLoadTask(JobsList jobsList) 
	{
		this.jobsList = jobsList;
		AppData.cachedItems = new  ArrayList<HashMap<String, String>>();
	}

	protected Void loadJobs(Void... params) 
    {	
        try
        {
        	AesDecryptor decryptor = new AesDecryptor();
        	
        	Log.v("URL", "8");
        	
        	JSONObject jobsJson = SplashScreen.fetchJson("8", jobsList);

        	// The trimmed category key names the array of this category's jobs.
        	jobsList.jsonArray = jobsJson.getJSONArray(JobsList.subscriptionKey.trim());
        	
        	// One try wraps every step, so the first failing item stops the remaining items, the
        	// page count and the comment fetch.
        	for(int counter = 0; counter < jobsList.jsonArray.length(); counter++)
        	{
        		JSONObject json = jobsList.jsonArray.getJSONObject(counter);
        		// Overwritten for each item, so after the loop it holds the last item's "num";
        		// with no items it keeps its earlier value.
        		JobsList.selectedCategory = json.getString("num");
        		// new String uses the default charset, and bytes the cipher did not strip stay in
        		// the text.
        		String jobTitleValue = (new String(decryptor.decrypt(json.getString(JobsList.titleKey)))).toString();
        		String jobIdValue = (new String(decryptor.decrypt(json.getString(jobsList.jobIdKey)))).toString();
        		String jobDataValue = (new String(decryptor.decrypt(json.getString(JobsList.dataKey)))).toString();
        		String jobLocationValue = (new String(decryptor.decrypt(json.getString(JobsList.locationKey)))).toString();
        		String jobLastDateValue = (new String(decryptor.decrypt(json.getString(JobsList.lastDateKey)))).toString();
        		
        		HashMap<String, String> jobMap = new HashMap<String, String>();
	    
        		jobMap.put(JobsList.titleKey, jobTitleValue);
        		jobMap.put(jobsList.jobIdKey, jobIdValue);
        		jobMap.put(JobsList.dataKey, jobDataValue);
        		jobMap.put(JobsList.locationKey, jobLocationValue);
        		jobMap.put(JobsList.lastDateKey, jobLastDateValue);
	    
        		AppData.cachedItems.add(jobMap);
        	}
        	
        	// ten items per page
        	Float totalCount = Float.valueOf(JobsList.selectedCategory);
        	// Example: a total of 25 gives 25/10 = 2.5, rounded up to 3 pages, the bound
        	// PaginationScrollListener checks.
        	JobsList.listPosition = (int) Math.ceil(totalCount / 10);
        	
        	Log.v("LINKS", Integer.toString(JobsList.listPosition));
        	
        	JSONObject json = SplashScreen.fetchJson("9", jobsList);
        	
        	// Rebuilt on each run, so comments never accumulate across categories.
        	JobsList.categoryList = new ArrayList<HashMap<String, String>>();
        	JSONArray jsonArray = json.getJSONArray("comments");
        	
        	for(int counter = 0; counter < jsonArray.length(); counter++){
        		
        		JSONObject jsonObject = jsonArray.getJSONObject(counter);
        		
        		String commentValue = (new String(decryptor.decrypt(jsonObject.getString(jobsList.commentKey)))).toString();
        		String jobIdValue = (new String(decryptor.decrypt(jsonObject.getString(jobsList.jobIdKey)))).toString();
        		
        		HashMap<String, String> categoryMap = new HashMap<String, String>();
	    
        		categoryMap.put(jobsList.commentKey, commentValue);
        		categoryMap.put(jobsList.jobIdKey, jobIdValue);
        		
        		JobsList.categoryList.add(categoryMap);
        	}
        }
        catch(Exception exception){
        	exception.printStackTrace();
        }     
        
		return null;
	}

	protected void showJobs(Void result) 
	{
		try
		{
			// Errors here are swallowed, so a failure can leave the list without an adapter.
			jobsList.progressDialog.dismiss();
			
        	jobsList.categoryData = new JobsAdapter(jobsList, jobsList, AppData.cachedItems);
        	jobsList.categoryListView.setAdapter(jobsList.categoryData);
        	// The base onPostExecute does nothing.
        	super.onPostExecute(result);
		}
		catch(Exception exception){
		}
	}
	
	@Override
    protected void onPreExecute() 
	{
		try
		{
			jobsList.progressDialog = new ProgressDialog(jobsList);
        	jobsList.progressDialog.setMessage("Please wait..");
        	jobsList.progressDialog.setIndeterminate(true);
        	jobsList.progressDialog.setCancelable(false);
        	
        	jobsList.progressDialog.show();
        	
        	// Added before the adapter is set in showJobs, because older ListView versions reject
        	// footers added after setAdapter.
        	jobsList.adView = jobsList.getLayoutInflater().inflate(R.layout.categoryjobsfooterview, null);
			jobsList.categoryListView.addFooterView(jobsList.adView);
			jobsList.adParent =  (RelativeLayout)jobsList.adView.findViewById(R.id.footer_layout);
			// Hidden until a further page starts loading.
			jobsList.adParent.setVisibility(View.GONE);
	        jobsList.categoryListView.setOnScrollListener(new PaginationScrollListener(this));
		}
		catch(Exception exception){
		}
	}

	@Override
	protected Void doInBackground(Void... params) 
	{
		return loadJobs(params);
	}

	@Override
	protected void onPostExecute(Void result) 
	{
		showJobs(result);
	}
}

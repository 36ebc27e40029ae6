/*
 * Feeds the job list view from the items list stored on JobsList, drawing title, location and last
 * date per row.
 */
package com.pelvivel.govtvacancies;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class JobsAdapter extends BaseAdapter 
{
	final JobsList jobsList;
	
	/**
	 * Stores the activity and items on JobsList rather than here; getCount and getView read them
	 * back, so a later write to jobsList.items changes what is shown.
	 */
	public JobsAdapter(JobsList jobsList, Activity activity, ArrayList items) 
	{
		this.jobsList = jobsList;
		jobsList.activity = activity;
		jobsList.items = items;
	}
	
	public int getCount() 
	{
		return jobsList.items.size();
	}

	/**
	 * No item or id lookup; row data is read straight from jobsList.items.
	 */
	public Object getItem(int position) 
	{
		return null;
	}

	public long getItemId(int position) 
	{
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A fresh row is inflated on each call; convertView is not used.
		View vi = jobsList.getLayoutInflater().inflate(R.layout.custom_list_text, null);
		
		TextView jobTitle = (TextView) vi.findViewById(R.id.text1);
		// Literal keys here must match those the loading tasks store; a missing last date prints
		// as "LastDate: null".
		jobTitle.setText((CharSequence)((HashMap)jobsList.items.get(position)).get("title"));
		
		TextView location = (TextView) vi.findViewById(R.id.location);
		location.setText((CharSequence)((HashMap)jobsList.items.get(position)).get("location"));
		
		TextView lastdate = (TextView) vi.findViewById(R.id.lastdate);
		lastdate.setText("LastDate: " + (String)((HashMap)jobsList.items.get(position)).get("lastdate"));
		
     	return vi;
	}
}

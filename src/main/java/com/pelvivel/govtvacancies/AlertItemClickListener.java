/*
 * Opens the alert detail screen for a tapped row, handing the row index over through a static
 * field.
 */
package com.pelvivel.govtvacancies;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AlertItemClickListener implements AdapterView.OnItemClickListener 
{
	final Alerts alertsActivity;
	
	AlertItemClickListener(Alerts alertsActivity) 
	{
		this.alertsActivity = alertsActivity;
	}
	
	public void onItemClick(AdapterView<?> a, View v, int position, long id) 
    {  
		// Set before startActivity so the field holds this row when the new screen starts.
		DisplayAlertItem.currentPosition = position;
    	
    	Intent intent = new Intent(alertsActivity, DisplayAlertItem.class);
		alertsActivity.startActivity(intent);
    }
}

/*
 * Forwards a view click to a popup item, handing it the clicked view.
 */
package com.pelvivel.govtvacancies;

import android.view.View;

import com.pelvivel.govtvacancies.popup.ClickableItem;

class DelegatingClickListener implements View.OnClickListener 
{
	private final ClickableItem clickHandler;
	final JobsList jobsList;
	
	DelegatingClickListener(JobsList jobsList, ClickableItem clickHandler) 
	{
		this.jobsList = jobsList;
		this.clickHandler = clickHandler;
	}
	
	@Override
	public void onClick(View v) 
	{
		clickHandler.show(v);
	}
}

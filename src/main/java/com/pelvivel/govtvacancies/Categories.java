/*
 * Shows the category grid and an autocomplete search box over AppData.categoryNames, and opens
 * JobsList for a chosen category. Search listeners call openJobsForQuery, which looks up the typed
 * text with findCategoryIndex. It either shows a not-found dialog or stores the category in
 * JobsList's static fields before starting that screen. onStart and onStop report the screen to
 * EasyTracker analytics.
 */
package com.pelvivel.govtvacancies;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;

import java.util.Locale;

public class Categories extends Activity {
	private GridView categoryGrid;

	
	public AutoCompleteTextView searchBox;
	protected CategoriesAdapter gridAdapter;
	public ImageLoader categoryHelper;
	/**
	 * Static reference to the most recently created instance, set in onCreate.
	 */
	static Context instance;
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.categories);
		
		instance = this;
		
		categoryGrid = (GridView) findViewById(R.id.list);
		gridAdapter = new CategoriesAdapter(this);
		categoryGrid.setAdapter(gridAdapter);
		
		
		searchBox=(AutoCompleteTextView)findViewById(R.id.search);
		 
		ArrayAdapter adapter =  
				new ArrayAdapter(this, 
	            android.R.layout.simple_dropdown_item_1line, AppData.categoryNames); 
	      
		// A threshold of 1 makes suggestions appear after the first typed character.
		searchBox.setThreshold(1); 
	   
		searchBox.setAdapter(adapter); 
	    
	    //search list item is selected 
		searchBox.setOnItemClickListener(new CategoriesItemClickListener(this));
		searchBox.setOnEditorActionListener(new SearchActionListener(this));
		
		categoryGrid.setOnItemClickListener(new CategoryClickListener(this));
		
		
	}
	
	@SuppressLint("DefaultLocale")
	final int findCategoryIndex()
	 {
		 String query= searchBox.getText().toString();
		 int elePos=-1;
		 Log.v("ele pos", query);
		 
		 for (int i=0;i<AppData.categoryNames.size();i++)
		 {
			
			 if (query.toLowerCase(Locale.US).equals(((String) AppData.categoryNames.get(i)).toLowerCase(Locale.US)))
			 {
				 
				 
				 elePos=i;
				 break;
			 }
		 }
		 
		 return elePos;
	 }
	protected void hideKeyboard()
	{

		// Sets the window to keep the keyboard hidden and also hides the one currently shown for
		// the search box.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
	}
	protected void openJobsForQuery()
	{
		int position= findCategoryIndex();
		 if(position== -1)
		 {
			 AlertDialog.Builder dialog = new AlertDialog.Builder(this);

			// set up alert dialog
			
			dialog.setTitle("Apologies!");
			dialog.setMessage("Unfortunately there is no category found matching your query.");
			
	            
			dialog.setPositiveButton("OK", new CategoriesCancelDialogListener(this));
			// show alert dialog
			
			hideKeyboard();
			dialog.show();
		 }
		 else
		 {
			 hideKeyboard();
			 Intent appData = new Intent(this , JobsList.class);
			 
			 
					 // The category travels through static fields instead of intent extras, so
					 // they must be set before startActivity; both get the same name.
					 JobsList.subscriptionKey= (String) AppData.categoryNames.get(position);
					 JobsList.categoryName= (String) AppData.categoryNames.get(position);
		
			
			 startActivity(appData);
	    	searchBox.setText("");
		 
		 	searchBox.clearListSelection();
		 }
	}
	

	@Override
	public void onStart() {
		super.onStart();
		
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop(this);
	}
}

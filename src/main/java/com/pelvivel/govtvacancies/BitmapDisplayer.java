/*
 * Runs on the thread of the loader's handler to put a finished bitmap into its view, or the
 * loading placeholder when the load gave none.
 */
package com.pelvivel.govtvacancies;

import android.graphics.Bitmap;

public class BitmapDisplayer implements Runnable
{
	final ImageLoader imageLoader;
	
	Bitmap bitmap;
	
	PhotoToLoad photoToLoad;
	
	
	public BitmapDisplayer(ImageLoader imageLoader, Bitmap bitmap, PhotoToLoad photoToLoad)
	{
		this.imageLoader = imageLoader;
		
		this.bitmap = bitmap;
		
		this.photoToLoad = photoToLoad;
	}
	
	public void run()
	{
		// Skips views that now want another URL, so a recycled row never shows a stale image.
		if(imageLoader.imageViewReused(photoToLoad)) return;
		
		if(bitmap != null) photoToLoad.imageView.setImageBitmap(bitmap);
		else photoToLoad.imageView.setImageResource(R.drawable.loading);
	}
}

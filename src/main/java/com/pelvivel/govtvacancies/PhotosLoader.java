/*
 * One queued image load, run on the loader's thread pool: download or read from disk, cache, then
 * hand off for display.
 */
package com.pelvivel.govtvacancies;

import android.graphics.Bitmap;

public class PhotosLoader implements Runnable
{
	final ImageLoader imageLoader;
	
	PhotoToLoad photoToLoad;
	
	PhotosLoader(ImageLoader imageLoader, PhotoToLoad photoToLoad)
	{
		this.imageLoader = imageLoader;
		
		this.photoToLoad = photoToLoad;
	}
	
	public void run()
	{
		try
		{
			// Checked before the download to skip work for views already recycled.
			if(imageLoader.imageViewReused(photoToLoad)) return;
			
			Bitmap bitmap = imageLoader.getBitmap(photoToLoad.url);
			
			imageLoader.memoryCache.put(photoToLoad.url, bitmap);
			
			// Checked again because the view may have been reused during the download; displaying
			// then would show the wrong image.
			if(imageLoader.imageViewReused(photoToLoad)) return;
			
			BitmapDisplayer displayBitmap = new BitmapDisplayer(imageLoader, bitmap, photoToLoad);
			
			// Views may be touched only on the UI thread, so display is posted to the handler.
			imageLoader.handler.post(displayBitmap);
		}
		catch(Throwable th)
		{
			th.printStackTrace();
		}
	}
}

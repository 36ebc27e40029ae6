/*
 * Loads images into ImageViews through a memory cache, a disk cache and the network. displayImage
 * records which URL each view wants, shows a hit at once, or shows the placeholder and queues a
 * PhotosLoader on a five-thread pool. The loader fetches via getBitmap, caches the bitmap, and
 * posts a BitmapDisplayer through the handler; both re-check imageViewReused so late results for a
 * recycled view are dropped.
 */
package com.pelvivel.govtvacancies;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader 
{
	MemoryCache memoryCache = new MemoryCache();
	
	/**
	 * Each view's most recent URL; weak keys let discarded views be collected, and the map is
	 * synchronized because pool threads read it.
	 */
	private Map<ImageView, String> visibleImages = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	
	/**
	 * A no-argument Handler binds to the constructing thread's Looper, so the loader must be built
	 * on the UI thread for displays to run there.
	 */
	Handler handler = new Handler();
	
	final int loadingImageRes = R.drawable.loading;
	
	DiskCache diskCache;
	
	ExecutorService executor; 
	
	public ImageLoader(Context context)
	{
		diskCache = new DiskCache(context);
		
		executor = Executors.newFixedThreadPool(5);
	}

	private Bitmap decodeFile(File f)
	{
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			
			// This first pass reads only the dimensions, allocating no pixels.
			options.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, options);
			stream1.close();
			
			int scale = 1;
			int width = options.outWidth;
			int height = options.outHeight;
			
			// halve the sample size until the image is just above 70px in both directions
			while(width / 2 >= 70 && height / 2 >= 70)
			{
				width /= 2;
				height /= 2;
				scale *= 2;
			}
			
			BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(f);
			
			Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, options2);
			stream2.close();
			return bitmap;
		}
		catch(FileNotFoundException e){}
		catch(IOException e) { e.printStackTrace(); }
		
		return null;
	}
	
	Bitmap getBitmap(String url)
	{
		File f = diskCache.getFile(url);
		
		// Tries the disk cache first; only a missing or undecodable file leads to a download.
		Bitmap bitmap = decodeFile(f);
		if(bitmap != null) return bitmap;
		
		try
		{
			Bitmap bitmap2 = null;
			URL imageUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
			
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setInstanceFollowRedirects(true);
			InputStream is = connection.getInputStream();
			// The response is written into the cache file and then decoded from it, so the next
			// request finds it on disk.
			OutputStream os = new FileOutputStream(f);
			
			IoUtils.copyStream(is, os);
			os.close();
			connection.disconnect();
			bitmap2 = decodeFile(f);
			
			return bitmap2;
		}
		catch(Throwable ex)
		{
			ex.printStackTrace();
			
			// Out of memory clears the memory cache to free bitmaps; this load still returns null.
			if(ex instanceof OutOfMemoryError)
				memoryCache.clear();
			
			return null;
		}
	}

	private void queuePhoto(String url, ImageView imageView)
	{
		PhotoToLoad photoToLoad = new PhotoToLoad(this, url, imageView);
		
		executor.submit(new PhotosLoader(this, photoToLoad));
	}
	
	public void displayImage(String url, ImageView imageView)
	{
		// Recorded first so any earlier load for this view is seen as stale.
		visibleImages.put(imageView, url);
		
		Bitmap bitmap = memoryCache.get(url);
		
		if(bitmap != null) imageView.setImageBitmap(bitmap);
		else
		{
			queuePhoto(url, imageView);
			imageView.setImageResource(R.drawable.loading);
		}
	}

	boolean imageViewReused(PhotoToLoad photoToLoad)
	{
		// True when the view now wants no URL or a different one than this request.
		String tag = visibleImages.get(photoToLoad.imageView);
		
		if(tag == null || !tag.equals(photoToLoad.url))
			return true;
		
		return false;
	}
}

/*
 * Picks the directory where downloaded images are stored and maps each URL to a file in it.
 */
package com.pelvivel.govtvacancies;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DiskCache
{
	private File cacheDir;
	
	public DiskCache(Context context)
	{
		// External storage is used only while mounted; otherwise the app's private cache
		// directory.
		if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
			cacheDir = new File(android.os.Environment.getExternalStorageDirectory(), "FoodCouponsData");
		else
			cacheDir = context.getCacheDir();
		
		if(!cacheDir.exists())
			cacheDir.mkdirs();
	}
	
	public File getFile(String url){
		// The name is the URL's hashCode in decimal, possibly negative; URLs with equal hashes
		// share one file.
		String filename = String.valueOf(url.hashCode());
		File file =  new File(cacheDir, filename);
		return file;
	}
}

/*
 * Pairs an image URL with the view that asked for it, as one queued load.
 */
package com.pelvivel.govtvacancies;

import android.widget.ImageView;

class PhotoToLoad 
{
	public String url;
	
    public ImageView imageView;
    
    final ImageLoader imageLoader;
    
    public PhotoToLoad(ImageLoader imageLoader, String url, ImageView imageView)
    {
    	this.imageLoader = imageLoader;
    	
        this.url = url;
        this.imageView = imageView;
    }
}

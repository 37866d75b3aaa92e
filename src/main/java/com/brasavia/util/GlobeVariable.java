/*
 * Process-wide singleton, created when the class loads, that holds one MediaProjection for other
 * components to share; it is null until set.
 */
package com.brasavia.util;

import android.media.projection.MediaProjection;

public class GlobeVariable {
	
	private static final String cfgFile = "/mnt/sdcard/datedu/screenrecord_config.xml";
	private MediaProjection mMediaProjection = null;
	
	private static GlobeVariable INSTANCE= new GlobeVariable();  

	public static GlobeVariable getInstance() {  
	    return INSTANCE;  
	}  

	public void setMediaProjection(MediaProjection mediaProjection){
		mMediaProjection = mediaProjection;
	}
	
	public MediaProjection getMediaProjection(){
		return mMediaProjection;
	}

}

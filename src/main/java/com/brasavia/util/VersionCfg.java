/*
 * Loads key-value settings once, when the object is built, from the appcfg.properties asset and
 * returns them by key with a default supplied by the caller. A missing or unreadable asset leaves
 * props empty, so every get returns its default.
 */
package com.brasavia.util;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class VersionCfg {

	private Properties props;  
	private Context ctx;
	public VersionCfg(Context ctx){  
	    props = getProperties(ctx);  
	} 

	public Properties getProperties(Context c) {  
	    Properties props = new Properties();
	    InputStream in = null;
	    try {
			in = c.getAssets().open("appcfg.properties");
	        props.load(in);
	    } catch (Exception e1) {  
	        e1.printStackTrace();  
	    } finally {
	        if (in != null) {
	            try { in.close(); } catch (Exception e2) { }
	        }
	    }
	    return props;  
	} 

	public String get(String key, String dfvalue){
		if( props != null ){
			return props.getProperty(key, dfvalue);
		}
		return dfvalue ;
	}

}

package com.brasavia.utils;

import android.os.Environment;

/**
 * SD 卡路径
 */
public class SdCardUtil {

    /**
     * The external storage root, without a trailing "/": /sdcard gives "/sdcard".
     */
    public static String getNormalSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}

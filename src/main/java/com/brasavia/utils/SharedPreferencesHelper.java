/*
 * Reads and writes string and boolean values by file name and key. Every call looks up the named
 * file again through the context. Writes go through apply, so they return before the data reaches
 * disk.
 */
package com.brasavia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名读写 SharedPreferences（私有模式）
 */
public class SharedPreferencesHelper {

    public static SharedPreferences getPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * "" when the key was never written, so callers can append to it directly.
     */
    public static String getValue(Context context, String fileName, String key) {
        return getPreferences(context, fileName).getString(key, "");
    }

    public static void putValue(Context context, String fileName, String key, String value) {
        // apply updates the in-memory values at once, so a read straight after the call already
        // sees the new value.
        getPreferences(context, fileName).edit().putString(key, value).apply();
    }

    /**
     * defValue is returned when the key was never written.
     */
    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        return getPreferences(context, fileName).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        getPreferences(context, fileName).edit().putBoolean(key, value).apply();
    }
}

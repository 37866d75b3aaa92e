/*
 * Static helpers: scaling coordinates to and from a 1000-unit range, JSON conversion through one
 * shared Gson, short MD5-based file-name tags, MD5 signatures over joined strings, and timestamps.
 */
package com.brasavia.presentation.common.views.mcourse.util;

import android.util.Base64;

import com.brasavia.utils.MD5;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.security.NoSuchAlgorithmException;

public class CommonUtil {
    private static final float NORMALIZE_VALUE = 1000.0f;
    private static final boolean DEBUG = false;

    /**
     * Map keys that are objects serialize as key-value arrays rather than through toString; Gson
     * is thread-safe, so one static copy serves every call.
     */
    private static final Gson mGson = new GsonBuilder().enableComplexMapKeySerialization().create();

    public static void logd(String msg) {
    }

    public static String encodeFileName(String name) {
        String eName = "AA_BB";

        try {
            // Flag 2 is Base64.NO_WRAP, so no newline enters the text; slashes become underscores
            // and four characters are kept, or the "AA_BB" default stays if MD5 is unavailable.
            eName = Base64.encodeToString(MD5.digest(name.getBytes()), 2);
            eName = eName.replaceAll("/", "_").substring(0, 4);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }


        return eName;
    }

    /**
     * Example: x 360 with w 720 gives 500, and getXfromNormalize(500, 720) returns 360; a w of 0
     * yields Infinity or NaN, not an exception.
     */
    public static float normalizePointX(float x, float w) {
        return x * NORMALIZE_VALUE / w;
    }

    public static float getXfromNormalize(float x, float w) {
        return x * w / NORMALIZE_VALUE;
    }

    public static float normalizePointY(float x, float w) {
        return x * NORMALIZE_VALUE / w;
    }

    public static float getYfromNormalize(float x, float w) {
        return x * w / NORMALIZE_VALUE;
    }

    public static <T> T parseJson(String json, Class<T> clz) {
        return mGson.fromJson(json, clz);
    }

    public static <T> T parseJson(JsonObject json, Class<T> clz) {
        return mGson.fromJson(json, clz);
    }

    public static String toJson(Object obj) {
        return mGson.toJson(obj);
    }

    public static String getAesPasswd(String passwd) {
        return passwd;
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * Arguments are joined without a separator, so ("ab","c") and ("a","bc") give the same
     * signature; the digest bytes become text in the platform charset, and null is returned if MD5
     * is unavailable.
     */
    public static String getSignature(String... args) {
        String signature = null;
        StringBuilder builder = new StringBuilder();
        for (String arg : args) {
            builder.append(arg);
        }
        String encString = builder.toString();
        try {
            signature = new String(MD5.digest(encString.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return signature;
    }
}

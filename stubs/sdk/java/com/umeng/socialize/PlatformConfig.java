/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which Maven Central does not serve.
 * Written from this app's calls only. No share service is rebuilt.
 */
package com.umeng.socialize;

/** Keeps the platform keys the app registers at start; no platform is ever reached with them. */
public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;
    private static String qqId;
    private static String qqKey;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }
}

/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which Maven Central does not serve.
 * Written from this app's calls only. No share service is rebuilt: every share reports through the
 * app's listener that the platform's app is not there, as the SDK does when that app is absent.
 */
package com.umeng.socialize;

/** SDK switches; the app sets DEBUG in BaseApplication. */
public class Config {
    public static boolean DEBUG = false;
}

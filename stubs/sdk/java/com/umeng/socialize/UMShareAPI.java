/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which Maven Central does not serve.
 * Written from this app's calls only. No share service is rebuilt.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** The SDK's entry point: the app creates it at start and hands it activity results. */
public class UMShareAPI {
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** No platform app is ever started by this stand-in, so no activity result belongs to it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

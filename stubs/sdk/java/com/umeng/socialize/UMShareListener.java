/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which Maven Central does not serve.
 * Written from this app's calls only (CustomShareListener implements it).
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Outcome of one share. */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable throwable);

    void onCancel(SHARE_MEDIA platform);
}

/*
 * Stand-in for the Umeng share SDK's WeChat callback activity
 * (com.umeng.socialize.weixin.view.WXCallbackActivity), which Maven Central does not serve.
 * Written from this app's calls only: the app's WXEntryActivity extends it and handles WeChat's
 * requests and responses itself (IWXAPIEventHandler comes from the served WeChat SDK).
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/** The activity WeChat calls back into. */
public abstract class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
}

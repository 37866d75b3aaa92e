/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth.Tencent), which Maven Central does not
 * serve. Written from this app's calls only (LoginActivity). QQ sign-in is not rebuilt: login()
 * answers as the SDK does when the QQ app is absent, with an error through the app's listener, and
 * no session is created. The session members keep what the app stores in them.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** QQ sign-in entry point and the session it holds. */
public class Tencent {
    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresAtMillis;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The QQ app is not there: the listener gets an error, no sign-in screen is started. */
    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ 未安装 (QQ app not installed)", "com.tencent.mobileqq"));
    }

    /** A result from the QQ app; this stand-in never starts it, so no such result is readable. */
    public static void handleResultData(Intent data, IUiListener listener) {
        listener.onError(new UiError(-1, "no QQ sign-in result", null));
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        long seconds = 0;
        try {
            seconds = Long.parseLong(expiresInSeconds);
        } catch (NumberFormatException ignored) {
            // an unreadable lifetime leaves the session expired
        }
        this.expiresAtMillis = System.currentTimeMillis() + seconds * 1000L;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAtMillis;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public QQToken getQQToken() {
        return new QQToken(appId, openId, accessToken);
    }
}

/*
 * Stand-in for the Tencent QQ open SDK, which Maven Central does not serve. Written from this
 * app's calls only: Tencent.getQQToken() hands it to new UserInfo(...).
 */
package com.tencent.tauth;

/** The app id and the session (open id, access token) a QQ API call is made with. */
public class QQToken {
    final String appId;
    final String openId;
    final String accessToken;

    QQToken(String appId, String openId, String accessToken) {
        this.appId = appId;
        this.openId = openId;
        this.accessToken = accessToken;
    }
}

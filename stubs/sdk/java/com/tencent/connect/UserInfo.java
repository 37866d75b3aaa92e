/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.connect.UserInfo), which Maven Central does
 * not serve. Written from this app's calls only (LoginActivity). The QQ profile service is not
 * rebuilt: the request answers with an error, as it does when the QQ sign-in is absent.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.QQToken;
import com.tencent.tauth.UiError;

/** The signed-in QQ user's profile request. */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "QQ profile unavailable: QQ app not installed", null));
    }
}

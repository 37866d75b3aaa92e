/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth), which Maven Central does not serve.
 * Written from this app's calls only (LoginActivity).
 */
package com.tencent.tauth;

/** Outcome of a QQ sign-in or API call: the JSON answer, an error, or a cancel. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

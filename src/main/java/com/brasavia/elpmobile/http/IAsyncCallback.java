/*
 * Callback contract: onSuccess on completion, or onFailure with code and message.
 */
package com.brasavia.elpmobile.http;

public interface IAsyncCallback {
    int RESPONSE_OK = 200;

    void onSuccess(String url);

    void onFailure(String url, int errCode, String strMessage);
}

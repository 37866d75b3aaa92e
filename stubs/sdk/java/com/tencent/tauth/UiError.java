/*
 * Stand-in for the Tencent QQ open SDK (com.tencent.tauth), which Maven Central does not serve.
 * Written from this app's calls only (LoginActivity logs it with toString).
 */
package com.tencent.tauth;

/** An error reported to an IUiListener. */
public class UiError {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "errorCode: " + errorCode + ", errorMsg: " + errorMessage + ", errorDetail: " + errorDetail;
    }
}

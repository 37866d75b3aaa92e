/*
 * Calls a web page's script can make: login, title, payment order, download and live room dialog.
 */
package com.brasavia.presentation.modules.webview.interfaces;

/**
 * 网页JS接口
 */
public interface JsIf {

    void toLoginActivity();

    void setTitle(final String title);

    void getPayOrder(final String productId, final String productName, final String price, final String classId,
            final String studentId);

    void download(String urlStr);

    void showLiveroomDialog(int courseId,int classId);
}

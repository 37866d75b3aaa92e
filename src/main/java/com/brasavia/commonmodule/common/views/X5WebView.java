/*
 * A WebView on the X5 engine whose two constructors both apply one fixed set of settings: scripts,
 * script-opened windows, DOM storage and file access on, page fitted to a wide viewport, zoom off.
 */
package com.brasavia.commonmodule.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯 X5 内核的 WebView，页面脚本和本地存储默认打开（页面通过 addJavascriptInterface 与应用交互）
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initWebViewSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    /**
     * Called from both constructors, so a view built in code and one inflated from layout get
     * identical settings.
     */
    private void initWebViewSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
    }
}

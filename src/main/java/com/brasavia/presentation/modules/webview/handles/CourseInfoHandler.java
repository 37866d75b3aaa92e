/*
 * Callback for the share action of a course page.
 */
package com.brasavia.presentation.modules.webview.handles;

/**
 * 点击事件处理类
 */

public interface CourseInfoHandler {
    void onShareClick();
}

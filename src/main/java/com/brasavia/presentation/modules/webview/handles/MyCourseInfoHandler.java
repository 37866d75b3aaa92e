/*
 * Callbacks for the edit, add, share and title taps.
 */
package com.brasavia.presentation.modules.webview.handles;

public interface MyCourseInfoHandler {
    void onEditClick();
    void onAddClick();
    void onShareClick();
    void onTitleClick();
}

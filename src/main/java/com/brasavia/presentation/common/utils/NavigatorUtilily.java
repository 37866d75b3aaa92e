package com.brasavia.presentation.common.utils;

import android.app.Activity;

import com.fenbevel.router.RouterManager;

/**
 * 页面跳转
 */
public enum NavigatorUtilily {
    INSTANCE;

    /**
     * Opens the home screen and closes the current one.
     */
    public void launchMainAndFinish(Activity activity) {
        if (activity == null) {
            return;
        }
        RouterManager.getService(activity).toMcHomeActivity();
        activity.finish();
    }
}

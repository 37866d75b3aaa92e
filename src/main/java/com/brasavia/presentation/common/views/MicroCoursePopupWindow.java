/*
 * A concrete popup window that offers the layout-id and ready-view constructors of its base class.
 */
package com.brasavia.presentation.common.views;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * des 微课 popupWindow
 */
public class MicroCoursePopupWindow extends CustomPopupWindow {
    public MicroCoursePopupWindow(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    public MicroCoursePopupWindow(Context context, View view, int width, int height, @ColorInt int color) {
        super(context, view, width, height,color);
    }

    /**
     * Left empty, so showing this popup runs no extra background step.
     */
    @Override
    protected void setBackground() {

    }
}

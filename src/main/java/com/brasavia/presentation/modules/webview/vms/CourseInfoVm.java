/*
 * View model for CourseInfoActivity that adds nothing to BaseViewModel beyond passing the activity
 * to its constructor.
 */
package com.brasavia.presentation.modules.webview.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.webview.views.CourseInfoActivity;

public class CourseInfoVm extends BaseViewModel<CourseInfoActivity> {

    public CourseInfoVm(CourseInfoActivity activity) {
        super(activity);
    }
}

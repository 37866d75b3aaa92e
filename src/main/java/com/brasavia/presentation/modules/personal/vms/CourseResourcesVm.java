/*
 * View model for CourseResourcesActivity that adds nothing to BaseViewModel beyond passing the
 * activity to its constructor.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.views.CourseResourcesActivity;

/**
 * 描述：课程资源vm
 */

public class CourseResourcesVm extends BaseViewModel<CourseResourcesActivity> {
    public CourseResourcesVm(CourseResourcesActivity courseResourcesActivity) {
        super(courseResourcesActivity);
    }
}

/*
 * View model for MyCourseInfoActivity that adds nothing to BaseViewModel beyond passing the
 * activity to its constructor.
 */
package com.brasavia.presentation.modules.webview.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.webview.views.MyCourseInfoActivity;

public class MyCourseInfoVm extends BaseViewModel<MyCourseInfoActivity> {

    public MyCourseInfoVm(MyCourseInfoActivity activity) {
        super(activity);
    }
}

/*
 * View model for AddCourseFragmentDialog; it only passes the dialog to BaseViewModel and adds no
 * state or behaviour of its own.
 */
package com.brasavia.presentation.common.dialog;

import com.brasavia.presentation.base.BaseViewModel;

/**
 * ================================================
 * DialogFragment的处理类
 * ================================================
 */

public class AddCourseDialogVm extends BaseViewModel<AddCourseFragmentDialog> {
    public AddCourseDialogVm(AddCourseFragmentDialog model)
    {
        super(model);
    }

}

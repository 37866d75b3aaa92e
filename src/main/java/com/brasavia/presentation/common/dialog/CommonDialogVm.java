/*
 * View model for CommonFragmentDialog that only hands the dialog to BaseViewModel.
 */
package com.brasavia.presentation.common.dialog;

import com.brasavia.presentation.base.BaseViewModel;

public class CommonDialogVm extends BaseViewModel<CommonFragmentDialog> {
    public CommonDialogVm(CommonFragmentDialog model)
    {
        super(model);
    }
}

/*
 * View model for SelectMaterialActivity that adds nothing to BaseViewModel; its constructor only
 * passes the activity to the base class.
 */
package com.brasavia.presentation.modules.main.views.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.views.views.SelectMaterialActivity;

/**
 * 选择课件 viewModel
 */

public class SelectMaterialVm extends BaseViewModel<SelectMaterialActivity> {

    public SelectMaterialVm(SelectMaterialActivity selectMaterialActivity) {
        super(selectMaterialActivity);
    }


}

/*
 * View model for the material activity; it only passes the activity to BaseViewModel.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.views.MaterialActivity;

public class MaterialActivityVm extends BaseViewModel<MaterialActivity> {
    public MaterialActivityVm(MaterialActivity materialActivity) {
        super(materialActivity);
    }
}

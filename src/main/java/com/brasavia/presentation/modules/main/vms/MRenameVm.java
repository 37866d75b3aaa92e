/*
 * View model for the material rename activity; it only passes the activity to BaseViewModel.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.views.views.MaterialRenameActivity;

/**
 * 文件重命名vm
 */

public class MRenameVm extends BaseViewModel<MaterialRenameActivity> {
    public MRenameVm(MaterialRenameActivity materialRenameActivity) {
        super(materialRenameActivity);
    }
}

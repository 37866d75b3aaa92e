/*
 * View model for UploadMaterialActivity with no members of its own, whose constructor just hands
 * the activity to BaseViewModel.
 */
package com.brasavia.presentation.modules.main.views.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.views.views.UploadMaterialActivity;

/**
 * 上传课件viewModel
 */

public class UploadMaterialVm extends BaseViewModel<UploadMaterialActivity> {
    public UploadMaterialVm(UploadMaterialActivity t) {
        super(t);
    }
}

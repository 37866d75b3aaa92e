/*
 * View model for the micro-course home activity; it only forwards the activity to BaseViewModel.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.views.McHomeActivity;

/**
 * @describe 描述： 微课首页
 * <p>
 */
public class McHomeVm extends BaseViewModel<McHomeActivity> {
    public McHomeVm(McHomeActivity mcHomeActivity) {
        super(mcHomeActivity);
    }
}

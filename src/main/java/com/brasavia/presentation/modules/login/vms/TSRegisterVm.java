/*
 * View model bound to the registration screen; it only hands the activity to BaseViewModel and
 * adds no behavior of its own.
 */
package com.brasavia.presentation.modules.login.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.login.views.TSRegisterActivity;

/**
 * @Description: 注册页
 */
public class TSRegisterVm extends BaseViewModel<TSRegisterActivity> {

    public TSRegisterVm(TSRegisterActivity view) {
        super(view);
    }
}

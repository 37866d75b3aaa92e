/*
 * View model typed to SetIpFragmentDialog, adding nothing beyond the base constructor.
 */
package com.brasavia.presentation.common.dialog;

import com.brasavia.presentation.base.BaseViewModel;

public class SetIpDialogVm extends BaseViewModel<SetIpFragmentDialog> {
    public SetIpDialogVm(SetIpFragmentDialog baseFragment) {
        super(baseFragment);
    }


}

/*
 * View model bound to MicroFragmentDialog, constructed with the fragment that owns it.
 */
package com.brasavia.presentation.common.dialog;

import com.brasavia.presentation.base.BaseViewModel;

public class MicroDialogVm extends BaseViewModel<MicroFragmentDialog> {
    public MicroDialogVm(MicroFragmentDialog baseFragment) {
        super(baseFragment);
    }
}

/*
 * Ties MicroWebPlayActivity to the base view model; it adds no state or behaviour of its own.
 */
package com.brasavia.presentation.modules.player.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.player.views.MicroWebPlayActivity;

public class MicroWebPlayVm extends BaseViewModel<MicroWebPlayActivity> {

    public MicroWebPlayVm(MicroWebPlayActivity view) {
        super(view);
    }

}

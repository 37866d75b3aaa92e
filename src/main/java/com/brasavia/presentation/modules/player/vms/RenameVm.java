/*
 * Binds RenameFragment to the base view model, adding nothing beyond the constructor.
 */
package com.brasavia.presentation.modules.player.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.player.views.RenameFragment;

public class RenameVm extends BaseViewModel<RenameFragment> {

    public RenameVm(RenameFragment view) {
        super(view);
    }
}

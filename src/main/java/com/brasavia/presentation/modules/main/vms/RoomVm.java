/*
 * Binds RoomFragment to BaseViewModel; the constructor only forwards the fragment to the base
 * class.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.views.RoomFragment;

public class RoomVm extends BaseViewModel<RoomFragment> {
    public RoomVm(RoomFragment roomFragment) {
        super(roomFragment);
    }
}

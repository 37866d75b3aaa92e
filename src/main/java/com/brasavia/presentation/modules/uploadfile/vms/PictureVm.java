/*
 * Ties a PictureFragment to BaseViewModel through the constructor and adds no state or behaviour
 * of its own.
 */
package com.brasavia.presentation.modules.uploadfile.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.uploadfile.views.PictureFragment;

public class PictureVm extends BaseViewModel<PictureFragment> {


    public PictureVm(PictureFragment mView) {
        super(mView);
    }
}

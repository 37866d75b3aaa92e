/*
 * Holds the guide activity as its view and adds no behaviour of its own.
 */
package com.brasavia.presentation.modules.login.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.login.views.GuideActivity;

/**
 * @Description: 引导页
 */
public class GuideVm extends BaseViewModel<GuideActivity> {

    public GuideVm(GuideActivity view) {
        super(view);
    }
}

/*
 * View model for AboutActivity that only hands the activity to BaseViewModel and adds no state or
 * behaviour.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.views.AboutActivity;

public class AboutVm extends BaseViewModel<AboutActivity> {
    public AboutVm(AboutActivity baseActivity) {
        super(baseActivity);
    }
}

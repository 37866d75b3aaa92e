/*
 * View model for the About fragment: checkUpdate starts the NetWorks update check and subscribes
 * an AboutVm$1 built from this view model and the inherited t.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.views.AboutFragment;

/**
 * 类描述：关于viewmodel
 */

public class AboutVm extends BaseViewModel<AboutFragment> {
    public AboutVm(AboutFragment aboutFragment) {
        super(aboutFragment);
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // Subscribing starts the request, and each result goes to AboutVm$1 rather than back to
        // the caller.
        NetWorks.getInstance()
                .checkUpdate()
                .subscribe(new AboutVm$1(this, t));
    }
}

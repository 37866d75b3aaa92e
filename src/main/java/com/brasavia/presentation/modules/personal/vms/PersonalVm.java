/*
 * View model for the personal screen. logout confirms through a dialog, then clears the login
 * status and routes to the login activity. checkVersion queries the update URL and leaves the
 * response to PersonalVm$1.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.presentation.base.BaseApplication;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.common.dialog.DialogHelp;
import com.brasavia.presentation.helpers.G;
import com.brasavia.presentation.modules.personal.views.PersonalActivity;
import com.fenbevel.router.RouterManager;

public class PersonalVm extends BaseViewModel<PersonalActivity> {
    public PersonalVm(PersonalActivity activity) {
        super(activity);
    }

    public void logout() {
        DialogHelp.getConfirmDialog(t.mWeakReference.get(), "确定退出？", (dialog, which) -> {
                BaseApplication.clearLoginStatus();
                RouterManager.getService(t.mWeakReference.get()).toLoginActivity();
        }, (dialog, which) -> {

        }).show();
    }

    /**
     * 检测更新
     */
    public void checkVersion() {
        // The check URL comes from G.check_update_url, and the subscriber receives the view helper
        // t to reach the activity.
        NetWorks.getInstance().checkVersion(G.check_update_url).subscribe(new PersonalVm$1(this, t));
    }
}

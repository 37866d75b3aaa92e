/*
 * View model for the settings screen. checkUpdate subscribes SettingVm$1 to the update check with
 * a progress message and a true flag, and leaves the response to that subscriber.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.MyCollectsListRequest;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.views.SettingActivity;

import rx.Subscription;

public class SettingVm extends BaseViewModel<SettingActivity> {
    private static final int PAGE_SIZE = 12;

    private MyCollectsListRequest mMaterialListRequest;
    private int type;
    private int currPage = 1;
    private Subscription mSubscription;

    public SettingVm(SettingActivity activity) {
        super(activity);
    }

    /**
     * 版本检测
     */
    public void checkUpdate() {
        NetWorks.getInstance().checkUpdate().subscribe(new SettingVm$1(this, t, "正在检测更新...", true));
    }
}

package com.brasavia.presentation.modules.main.vms;

import com.brasavia.aoplibrary.annotations.DebugTrace;
import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.subscriber.LoadingDialogSubscriber;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.main.views.AboutFragment;
import com.brasavia.utils.ToastUtil;

import retrofit2.adapter.rxjava.Result;

/**
 * 类描述：关于viewmodel
 */

public class AboutVm extends BaseViewModel<AboutFragment> {
    /**
     * Only hands the fragment to the base view model; the update check below is the sole behaviour
     * here.
     */
    public AboutVm(AboutFragment aboutFragment) {
        super(aboutFragment);
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        NetWorks.getInstance()
                .checkUpdate()
                .subscribe(new LoadingDialogSubscriber<Result>(t, "正在检测更新...", true) {
                    @DebugTrace
                    @Override
                    protected void onNext(Result bean) {
                        // The result is only passed to the base subscriber; nothing here reads it.
                        super.onNext(bean);
                    }

                    @DebugTrace
                    @Override
                    protected void onError(ApiException e) {
                        // Base handling runs first, then the error message is shown as a toast.
                        super.onError(e);
                        ToastUtil.showToast(e.getMessage());
                    }
                });
    }
}

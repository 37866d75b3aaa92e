/*
 * View model for screens with a loading state and a retry state, built only from a BaseActivity.
 * showLoading and showRetry flip two bound ObservableBooleans, and subclasses supply the retry
 * click listener through onRetryClick.
 */
package com.brasavia.presentation.base;

import android.databinding.ObservableBoolean;
import android.view.View;

/**
 * 功能作用描述：加载页面的ViewModel
 */
public abstract class BaseLoadingViewModel<T extends BaseActivity> extends BaseViewModel {

    /**
     * Both flags start false, and neither method clears both.
     */
    public final ObservableBoolean showRetry = new ObservableBoolean(false);//显示重试布局
    public final ObservableBoolean showLoading = new ObservableBoolean(false);//显示加载布局


    public BaseLoadingViewModel(T baseActivity) {
        super(baseActivity);
    }

    public abstract View.OnClickListener onRetryClick();

    /**
     * 显示loading页
     */
    public void showLoading() {
        // The other flag is cleared first, so after either call at most one flag is true.
        showRetry.set(false);
        showLoading.set(true);
    }

    /**
     * 显示重试页
     */
    public void showRetry() {
        showLoading.set(false);
        showRetry.set(true);
    }
}

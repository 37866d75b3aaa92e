package com.brasavia.data.net.subscriber;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.DefaultSubscribe;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.utils.MyLogUtil;

/**
 * Shows the view's progress with msg (IBaseView.showProgress(boolean, String)) while the call
 * runs and hides it when the call ends, either way. What to show on a failure is left to the
 * subclass: the base onError(ApiException) only logs it.
 */
public class LoadingDialogSubscriber<T> extends DefaultSubscribe<T> {

    private static final String TAG = "LoadingDialogSubscriber";

    protected final WeakReferenceHelper<?> mHelper;
    private final String mMsg;
    private final boolean mShowProgress;

    public LoadingDialogSubscriber(WeakReferenceHelper<?> t, String msg, boolean showProgress) {
        this.mHelper = t;
        this.mMsg = msg;
        this.mShowProgress = showProgress;
    }

    @Override
    public void onStart() {
        mHelper.showProgress(mShowProgress, mMsg);
    }

    @Override
    public void onCompleted() {
        mHelper.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        mHelper.hideProgress();
        super.onError(e);
    }

    @Override
    protected void onError(ApiException e) {
        MyLogUtil.e(TAG, e.getMessage());
    }
}

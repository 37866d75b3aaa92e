package com.brasavia.data.net;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;

/**
 * Subscriber bound to a view through its WeakReferenceHelper. With the boolean constructor the
 * view's progress is shown with that flag when the call starts (IBaseView.showProgress(boolean))
 * and hidden when it ends. A failure shows an error alert unless the subclass overrides
 * onError(ApiException); the helper turns that alert into a return to login when the token has
 * expired.
 */
public abstract class RxSubscriber<T> extends DefaultSubscribe<T> {

    protected final WeakReferenceHelper<?> mHelper;

    /** null: the view's progress is left alone. */
    private final Boolean mShowProgress;

    public RxSubscriber(WeakReferenceHelper<?> t) {
        this.mHelper = t;
        this.mShowProgress = null;
    }

    public RxSubscriber(WeakReferenceHelper<?> t, boolean showProgress) {
        this.mHelper = t;
        this.mShowProgress = showProgress;
    }

    @Override
    public void onStart() {
        if (mShowProgress != null) {
            mHelper.showProgress(mShowProgress);
        }
    }

    @Override
    public void onCompleted() {
        if (mShowProgress != null) {
            mHelper.hideProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mShowProgress != null) {
            mHelper.hideProgress();
        }
        super.onError(e);
    }

    @Override
    protected void onError(ApiException ex) {
        mHelper.showErrorAlert("", ex.getMessage());
    }
}

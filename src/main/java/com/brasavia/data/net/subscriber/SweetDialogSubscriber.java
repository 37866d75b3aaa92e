package com.brasavia.data.net.subscriber;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.DefaultSubscribe;
import com.brasavia.data.net.exception.ApiException;

/**
 * Shows no progress; a failure is shown to the user as an error alert on the view (which the
 * helper turns into a return to login when the token has expired). Subclasses call super first.
 */
public class SweetDialogSubscriber<T> extends DefaultSubscribe<T> {

    protected final WeakReferenceHelper<?> mHelper;

    public SweetDialogSubscriber(WeakReferenceHelper<?> t) {
        this.mHelper = t;
    }

    @Override
    protected void onError(ApiException e) {
        mHelper.showErrorAlert("", e.getMessage());
    }
}

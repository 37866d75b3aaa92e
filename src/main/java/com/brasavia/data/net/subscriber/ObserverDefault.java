package com.brasavia.data.net.subscriber;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.exception.ExceptionEngine;

import rx.Observer;

/**
 * Observer bound to a view: a failure reaches onError(ApiException), which by default shows it as
 * an error alert on the view. Subclasses give onNext and call super in onError.
 */
public abstract class ObserverDefault<T> implements Observer<T> {

    protected final WeakReferenceHelper<?> mHelper;

    public ObserverDefault(WeakReferenceHelper<?> t) {
        this.mHelper = t;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onError(ExceptionEngine.handleException(e));
    }

    public void onError(ApiException e) {
        mHelper.showErrorAlert("", e.getMessage());
    }
}

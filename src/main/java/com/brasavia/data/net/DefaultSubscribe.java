package com.brasavia.data.net;

import com.brasavia.data.net.exception.ApiException;
import com.brasavia.data.net.exception.ExceptionEngine;

import rx.Subscriber;

/**
 * Plain subscriber for NetWorks' own calls (downloads, images): any failure reaches
 * onError(ApiException) as ExceptionEngine maps it. Subclasses that override onNext or
 * onError(Throwable) call super first.
 */
public abstract class DefaultSubscribe<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onError(ExceptionEngine.handleException(e));
    }

    protected abstract void onError(ApiException ex);

    @Override
    public void onNext(T t) {
    }
}

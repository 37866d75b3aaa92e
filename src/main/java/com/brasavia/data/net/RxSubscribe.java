package com.brasavia.data.net;

import com.brasavia.commonmodule.common.helpers.WeakReferenceHelper;
import com.brasavia.data.net.exception.ExceptionEngine;

import retrofit2.adapter.rxjava.Result;

import rx.Subscriber;

/**
 * Subscriber for a NetWorks call that only wants the reply body: _onNext gets the parsed body (the
 * business code was already checked by NetWorks), _onError the message of the failure. onStart(msg)
 * runs when the call starts; by default it shows the view's progress with msg, when the
 * constructor was given one.
 */
public abstract class RxSubscribe<T> extends Subscriber<Result<T>> {

    protected final WeakReferenceHelper<?> mHelper;

    /** null: no progress is shown by default. */
    private final String mMsg;
    private final boolean mShowProgress;

    public RxSubscribe(WeakReferenceHelper<?> t) {
        this.mHelper = t;
        this.mMsg = null;
        this.mShowProgress = false;
    }

    public RxSubscribe(WeakReferenceHelper<?> t, String msg, boolean showProgress) {
        this.mHelper = t;
        this.mMsg = msg;
        this.mShowProgress = showProgress;
    }

    @Override
    public final void onStart() {
        onStart(mMsg);
    }

    protected void onStart(String msg) {
        if (msg != null) {
            mHelper.showProgress(mShowProgress, msg);
        }
    }

    @Override
    public void onCompleted() {
        if (mMsg != null) {
            mHelper.hideProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mMsg != null) {
            mHelper.hideProgress();
        }
        _onError(ExceptionEngine.handleException(e).getMessage());
    }

    @Override
    public void onNext(Result<T> result) {
        _onNext(result.response().body());
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}

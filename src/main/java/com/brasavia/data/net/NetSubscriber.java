package com.brasavia.data.net;

import retrofit2.adapter.rxjava.Result;

/**
 * Subscriber for a NetWorks call taken as it comes: onNext gets the whole Result (HTTP response
 * and parsed body), and any failure reaches onError(ApiException).
 */
public abstract class NetSubscriber<T> extends DefaultSubscribe<Result<T>> {

    public NetSubscriber() {
    }

    @Override
    public abstract void onNext(Result<T> result);
}

/*
 * Dialog click listener that binds a PersonalVm$1 subscriber to a Retrofit Result. Each click is
 * forwarded to the subscriber's _lambda$onNext$0 with that result, the dialog and the button
 * index.
 */
package com.brasavia.presentation.modules.personal.vms;

import android.content.DialogInterface;

import retrofit2.adapter.rxjava.Result;

final class PersonalVm$1$$Lambda$1 implements DialogInterface.OnClickListener {
    private final PersonalVm$1  subscriber;
    private final Result  result;

    private  PersonalVm$1$$Lambda$1( PersonalVm$1  subscriber, Result  result) {
          this.subscriber = subscriber;
          this.result = result;
    }

    /**
     * get$Lambda and lambdaFactory$ both build a new listener holding the given subscriber and
     * result, so different results never share a listener.
     */
    private static DialogInterface.OnClickListener get$Lambda( PersonalVm$1  subscriber,  Result  result) {
        return new  PersonalVm$1$$Lambda$1(subscriber, result);
    }

    public static DialogInterface.OnClickListener lambdaFactory$( PersonalVm$1  subscriber,  Result  result) {
        return new  PersonalVm$1$$Lambda$1(subscriber, result);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.subscriber._lambda$onNext$0(this.result, dialogInterface, i);
    }
}

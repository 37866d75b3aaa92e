/*
 * Closure for SubscriberResponseOnView. Its run casts state[1] to a Retrofit RxJava Result and
 * passes it, with the subscriber and JoinPoint, to onNext_aroundBody6.
 */
package com.brasavia.presentation.common;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class SubscriberResponseOnView$AjcClosure7 extends AroundClosure {
    public SubscriberResponseOnView$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubscriberResponseOnView.onNext_aroundBody6((SubscriberResponseOnView)state[0], (Result)state[1], (JoinPoint)state[2]);
        return null;
    }
}

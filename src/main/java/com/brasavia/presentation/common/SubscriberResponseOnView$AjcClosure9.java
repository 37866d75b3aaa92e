/*
 * Closure for SubscriberResponseOnView. Its run casts state[1] to ApiException rather than
 * Throwable and passes it, with the subscriber and JoinPoint, to onError_aroundBody8.
 */
package com.brasavia.presentation.common;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubscriberResponseOnView$AjcClosure9 extends AroundClosure {
    public SubscriberResponseOnView$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubscriberResponseOnView.onError_aroundBody8((SubscriberResponseOnView)state[0], (ApiException)state[1], (JoinPoint)state[2]);
        return null;
    }
}

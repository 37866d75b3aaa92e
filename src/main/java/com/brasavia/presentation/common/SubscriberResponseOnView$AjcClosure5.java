/*
 * Closure for SubscriberResponseOnView. Its run passes the subscriber, a Throwable and the
 * JoinPoint from state to onError_aroundBody4, then returns null.
 */
package com.brasavia.presentation.common;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubscriberResponseOnView$AjcClosure5 extends AroundClosure {
    public SubscriberResponseOnView$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubscriberResponseOnView.onError_aroundBody4((SubscriberResponseOnView)state[0], (java.lang.Throwable)state[1], (JoinPoint)state[2]);
        return null;
    }
}

/*
 * Closure for SubscriberResponseOnView. Its run casts state[0] to the subscriber and state[1] to
 * the JoinPoint, calls onCompleted_aroundBody2, and returns null.
 */
package com.brasavia.presentation.common;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubscriberResponseOnView$AjcClosure3 extends AroundClosure {
    public SubscriberResponseOnView$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubscriberResponseOnView.onCompleted_aroundBody2((SubscriberResponseOnView)state[0], (JoinPoint)state[1]);
        return null;
    }
}

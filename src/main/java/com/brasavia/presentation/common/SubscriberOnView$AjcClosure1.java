/*
 * Closure for SubscriberOnView. Its run casts state[0] to the subscriber and state[1] to the
 * JoinPoint, calls onStart_aroundBody0, and returns null.
 */
package com.brasavia.presentation.common;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubscriberOnView$AjcClosure1 extends AroundClosure {
    public SubscriberOnView$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubscriberOnView.onStart_aroundBody0((SubscriberOnView)state[0], (JoinPoint)state[1]);
        return null;
    }
}

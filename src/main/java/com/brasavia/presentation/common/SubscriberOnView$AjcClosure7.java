/*
 * Closure for SubscriberOnView. Its run passes state[1] uncast as an Object, with the subscriber
 * and JoinPoint, to onNext_aroundBody6, then returns null.
 */
package com.brasavia.presentation.common;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubscriberOnView$AjcClosure7 extends AroundClosure {
    public SubscriberOnView$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SubscriberOnView.onNext_aroundBody6((SubscriberOnView)state[0], state[1], (JoinPoint)state[2]);
        return null;
    }
}

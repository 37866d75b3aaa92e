/*
 * Closure for DefaultSubscriberOnView. Its run casts state[0] to the subscriber and state[1] to
 * the JoinPoint, calls onStart_aroundBody0, and returns null.
 */
package com.brasavia.presentation.common;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefaultSubscriberOnView$AjcClosure1 extends AroundClosure {
    public DefaultSubscriberOnView$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DefaultSubscriberOnView.onStart_aroundBody0((DefaultSubscriberOnView)state[0], (JoinPoint)state[1]);
        return null;
    }
}

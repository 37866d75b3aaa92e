/*
 * Holds a deferred FeedbackVm$1 error body as an AspectJ around closure, which the advice runs
 * when it proceeds.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackVm$1$AjcClosure3 extends AroundClosure {
    public FeedbackVm$1$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The slots hold the subscriber, the throwable and the join point, in that order. The args
        // passed in are ignored.
        Object[] state = this.state;
        FeedbackVm$1.onError_aroundBody2((FeedbackVm$1) state[0], (Throwable) state[1], (JoinPoint) state[2]);
        return null;
    }
}

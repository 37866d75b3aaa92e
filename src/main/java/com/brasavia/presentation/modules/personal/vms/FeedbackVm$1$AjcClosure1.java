/*
 * Holds a deferred FeedbackVm$1 completion body as an AspectJ around closure, which the advice
 * runs when it proceeds.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackVm$1$AjcClosure1 extends AroundClosure {
    public FeedbackVm$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The completion carries no value, so the slots hold only the subscriber and the join
        // point.
        Object[] state = this.state;
        FeedbackVm$1.onCompleted_aroundBody0((FeedbackVm$1) state[0], (JoinPoint) state[1]);
        return null;
    }
}

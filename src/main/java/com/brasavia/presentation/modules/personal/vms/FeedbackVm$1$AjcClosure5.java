/*
 * Holds a deferred FeedbackVm$1 result body as an AspectJ around closure, which the advice runs
 * when it proceeds.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class FeedbackVm$1$AjcClosure5 extends AroundClosure {
    public FeedbackVm$1$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The slots hold the subscriber, the Retrofit Result of the submit call and the join
        // point. The args passed in are ignored.
        Object[] state = this.state;
        FeedbackVm$1.onNext_aroundBody4((FeedbackVm$1) state[0], (Result) state[1], (JoinPoint) state[2]);
        return null;
    }
}

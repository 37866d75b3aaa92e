/*
 * Keeps the activity and its join point in state; run ignores its argument, calls
 * FeedbackActivity.initVmsAround with those two values and returns null.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackActivityInitVmsClosure extends AroundClosure {
    public FeedbackActivityInitVmsClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        FeedbackActivity.initVmsAround((FeedbackActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

/*
 * Keeps the activity and its join point in state; run ignores its argument, calls
 * FeedbackActivity.initViewAround with those two values and returns null.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackActivityInitViewClosure extends AroundClosure {
    public FeedbackActivityInitViewClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        FeedbackActivity.initViewAround((FeedbackActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

/*
 * Keeps the activity and its join point in state; run ignores its argument, calls
 * FansActivity.initVmsAround with those two values and returns null.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FansActivityInitVmsClosure extends AroundClosure {
    public FansActivityInitVmsClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        FansActivity.initVmsAround((FansActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

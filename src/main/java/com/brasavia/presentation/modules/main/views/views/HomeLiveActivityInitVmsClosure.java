/*
 * The aspect proceeds through this closure for HomeLiveActivity.initVms; run reads the activity,
 * then the JoinPoint, from state and calls initVmsBody, returning null.
 */
package com.brasavia.presentation.modules.main.views.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeLiveActivityInitVmsClosure extends AroundClosure {
    public HomeLiveActivityInitVmsClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLiveActivity.initVmsBody((HomeLiveActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

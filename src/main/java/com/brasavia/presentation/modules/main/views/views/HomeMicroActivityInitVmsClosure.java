/*
 * AroundClosure for HomeMicroActivity.initVms: run reads state[0] as the activity and state[1] as
 * the JoinPoint, matching the {this, point} order, then calls initVmsBody.
 */
package com.brasavia.presentation.modules.main.views.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeMicroActivityInitVmsClosure extends AroundClosure {
    public HomeMicroActivityInitVmsClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeMicroActivity.initVmsBody((HomeMicroActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

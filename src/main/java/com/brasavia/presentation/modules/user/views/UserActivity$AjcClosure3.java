/*
 * Around-closure for initVms. Its run reads the activity and the JoinPoint from its state,
 * matching the array initVms builds, and calls initVms_aroundBody2 to create the UserVm.
 */
package com.brasavia.presentation.modules.user.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserActivity$AjcClosure3 extends AroundClosure {
    public UserActivity$AjcClosure3(Object[] args) {
        super(args);
        
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        UserActivity.initVms_aroundBody2((UserActivity)state[0],(JoinPoint) state[1]);
        return null;
    }
}

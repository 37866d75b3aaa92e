/*
 * Around-closure for UserDetailActivity.initVms. Its run reads the activity and the JoinPoint from
 * its state, in that order, and calls initVms_aroundBody0, which creates the UserDetailVm.
 */
package com.brasavia.presentation.modules.user.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserDetailActivity$AjcClosure1 extends AroundClosure {
    public UserDetailActivity$AjcClosure1(Object[] args) {
        super(args);
        
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        UserDetailActivity.initVms_aroundBody0((UserDetailActivity)state[0],(JoinPoint) state[1]);
        return null;
    }
}

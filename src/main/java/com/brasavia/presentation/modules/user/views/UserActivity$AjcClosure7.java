/*
 * Around-closure for onRefresh. Its run reads the activity and the JoinPoint from its state and
 * calls onRefresh_aroundBody6, which asks UserVm to refresh users.
 */
package com.brasavia.presentation.modules.user.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserActivity$AjcClosure7 extends AroundClosure {
    public UserActivity$AjcClosure7(Object[] args) {
        super(args);
        
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        UserActivity.onRefresh_aroundBody6((UserActivity)state[0],(JoinPoint) state[1]);
        return null;
    }
}

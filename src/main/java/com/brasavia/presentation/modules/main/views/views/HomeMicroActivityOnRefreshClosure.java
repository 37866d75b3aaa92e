/*
 * AroundClosure for HomeMicroActivity.onRefresh: run ignores its parameter and passes the activity
 * and JoinPoint from state to onRefreshBody, returning null.
 */
package com.brasavia.presentation.modules.main.views.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeMicroActivityOnRefreshClosure extends AroundClosure {
    public HomeMicroActivityOnRefreshClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeMicroActivity.onRefreshBody((HomeMicroActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

/*
 * Around-closure passed to ActivityLifecycleAspect by initView; run invokes initViewBody on the
 * activity in state[0], passes it the JoinPoint in state[1], and returns null.
 */
package com.brasavia.presentation.modules.login.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddAccountActivity$AjcClosure3 extends AroundClosure {
    public AddAccountActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ((AddAccountActivity) state[0]).initViewBody((JoinPoint) state[1]);
        return null;
    }
}

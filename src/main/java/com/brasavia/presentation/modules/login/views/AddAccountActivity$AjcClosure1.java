/*
 * Around-closure passed to ActivityLifecycleAspect by initVms; run calls the static initVmsBody
 * with state[0] as the activity and state[1] as the JoinPoint, and returns null.
 */
package com.brasavia.presentation.modules.login.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddAccountActivity$AjcClosure1 extends AroundClosure {
    public AddAccountActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AddAccountActivity.initVmsBody((AddAccountActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

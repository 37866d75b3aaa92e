/*
 * Around closure that, when the aspect runs it, passes the CourseResourcesActivity in state slot 0
 * and the join point in slot 1 to initVmsBody.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitVmsClosure extends AroundClosure {
    public InitVmsClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] objects) {
        Object[] state = this.state;
        CourseResourcesActivity.initVmsBody((CourseResourcesActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

/*
 * Around closure that, when the aspect runs it, calls initViewBody on the CourseResourcesActivity
 * in state slot 0 with the join point from slot 1.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitViewClosure extends AroundClosure {
    public InitViewClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] objects) {
        Object[] state = this.state;
        ((CourseResourcesActivity) state[0]).initViewBody((JoinPoint) state[1]);
        return null;
    }
}

/*
 * This is the closure that ResultCourseFragment.initVms hands to ActivityLifecycleAspect. run
 * reads the fragment and the join point from state by index and executes initVmsAroundBody,
 * returning null.
 */
package com.brasavia.presentation.modules.search.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultCourseFragmentInitVmsClosure extends AroundClosure {
    public ResultCourseFragmentInitVmsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        ResultCourseFragment.initVmsAroundBody((ResultCourseFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

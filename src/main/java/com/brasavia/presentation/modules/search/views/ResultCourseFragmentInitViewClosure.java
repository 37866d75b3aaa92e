/*
 * This is the closure that ResultCourseFragment.initView hands to ActivityLifecycleAspect. run
 * reads the fragment and the join point from state by index and executes initViewAroundBody,
 * returning null.
 */
package com.brasavia.presentation.modules.search.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultCourseFragmentInitViewClosure extends AroundClosure {
    public ResultCourseFragmentInitViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        ResultCourseFragment.initViewAroundBody((ResultCourseFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

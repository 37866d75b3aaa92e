/*
 * This is the closure that ResultCourseFragment.onLoadMore hands to ActivityLifecycleAspect. run
 * reads the fragment and the join point from state by index and executes onLoadMoreAroundBody,
 * returning null.
 */
package com.brasavia.presentation.modules.search.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultCourseFragmentOnLoadMoreClosure extends AroundClosure {
    public ResultCourseFragmentOnLoadMoreClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        ResultCourseFragment.onLoadMoreAroundBody((ResultCourseFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

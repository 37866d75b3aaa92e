/*
 * Holds a MicroCourseFragment in state slot 0 and its JoinPoint in slot 1, and runs initViewBody
 * on them when the around advice proceeds.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroCourseFragment$InitViewClosure extends AroundClosure {
    public MicroCourseFragment$InitViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objectArr = this.state;
        MicroCourseFragment.initViewBody((MicroCourseFragment) objectArr[0], (JoinPoint) objectArr[1]);
        return null;
    }
}

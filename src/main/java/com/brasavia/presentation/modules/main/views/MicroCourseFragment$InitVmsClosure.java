/*
 * Holds a MicroCourseFragment in state slot 0 and its JoinPoint in slot 1, and runs initVmsBody on
 * them when the around advice proceeds.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroCourseFragment$InitVmsClosure extends AroundClosure {
    public MicroCourseFragment$InitVmsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objectArr = this.state;
        MicroCourseFragment.initVmsBody((MicroCourseFragment) objectArr[0], (JoinPoint) objectArr[1]);
        return null;
    }
}

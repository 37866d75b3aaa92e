/*
 * An around closure: when the aspect proceeds, run takes the fragment and join point from state
 * and calls ResultTeacherFragment.initVmsBody, returning null.
 */
package com.brasavia.presentation.modules.search.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultTeacherInitVmsClosure extends AroundClosure {
    public ResultTeacherInitVmsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ResultTeacherFragment.initVmsBody((ResultTeacherFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

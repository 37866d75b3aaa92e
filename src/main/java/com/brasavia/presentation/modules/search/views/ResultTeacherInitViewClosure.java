/*
 * An around closure: when the aspect proceeds, run takes the fragment and join point from state
 * and calls ResultTeacherFragment.initViewBody, returning null.
 */
package com.brasavia.presentation.modules.search.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultTeacherInitViewClosure extends AroundClosure {
    public ResultTeacherInitViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ResultTeacherFragment.initViewBody((ResultTeacherFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

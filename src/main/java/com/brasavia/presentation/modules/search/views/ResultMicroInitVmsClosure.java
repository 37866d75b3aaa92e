/*
 * An around closure: when the aspect proceeds, run takes the fragment and join point from state
 * and calls ResultMicroFragment.initVmsBody, returning null.
 */
package com.brasavia.presentation.modules.search.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultMicroInitVmsClosure extends AroundClosure {
    public ResultMicroInitVmsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ResultMicroFragment.initVmsBody((ResultMicroFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

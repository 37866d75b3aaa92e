/*
 * Adapts the initVms call for ActivityLifecycleAspect: run takes the fragment and join point from
 * state slots 0 and 1, runs initVmsBody, ignores args and returns null.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyOrderFragment$InitVmsClosure extends AroundClosure {

    public MyOrderFragment$InitVmsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyOrderFragment.initVmsBody((MyOrderFragment)state[0],(JoinPoint) (state[1]));
        return null;
    }
}

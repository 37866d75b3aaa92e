/*
 * Adapts the initView call for ActivityLifecycleAspect: run takes the fragment and join point from
 * state slots 0 and 1, runs initViewBody, ignores args and returns null.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyOrderFragment$InitViewClosure extends AroundClosure {

    public MyOrderFragment$InitViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyOrderFragment.initViewBody((MyOrderFragment)state[0],(JoinPoint) (state[1]));
        return null;
    }
}

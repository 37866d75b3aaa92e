/*
 * Closure that BaseFragment.onDestroy passes to ActivityLifecycleAspect. Its run calls
 * onDestroy_aroundBody4 with the fragment and JoinPoint, then returns null.
 */
package com.brasavia.presentation.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseFragment$AjcClosure5 extends AroundClosure {
    public BaseFragment$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseFragment.onDestroy_aroundBody4((BaseFragment)state[0], (JoinPoint)state[1]);
        return null;
    }
}

/*
 * Closure that BaseFragment.onCreate passes to ActivityLifecycleAspect. Its run calls
 * onCreate_aroundBody0 with the fragment, Bundle and JoinPoint, then returns null.
 */
package com.brasavia.presentation.base;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseFragment$AjcClosure1 extends AroundClosure {
    public BaseFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Arguments come from the state captured by the constructor, not from run's args.
        Object[] state = this.state;
        BaseFragment.onCreate_aroundBody0((BaseFragment)state[0], (Bundle)state[1], (JoinPoint)state[2]);
        return null;
    }
}

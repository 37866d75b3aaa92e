/*
 * Keeps a HomeFragment and its join point in the closure's state and, when an around advice
 * proceeds, runs the fragment's initVms body with that join point.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of HomeFragment.initVms for the aspect.
 */
public class HomeFragment$InitVmsClosure extends AroundClosure {

    public HomeFragment$InitVmsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeFragment that = (HomeFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        // Unlike the initView closure, this body is an instance method called on the fragment.
        that.initVmsBody(joinPoint);
        return null;
    }
}

/*
 * Keeps a HomeFragment and its join point in the closure's state and, when an around advice
 * proceeds, passes both to the static HomeFragment.initViewBody.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of HomeFragment.initView for the aspect.
 */
public class HomeFragment$InitViewClosure extends AroundClosure {

    public HomeFragment$InitViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores args: state[0] must be the fragment and state[1] the join point, or the
        // casts fail.
        Object[] state = this.state;
        HomeFragment that = (HomeFragment) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        HomeFragment.initViewBody(that, joinPoint);
        return null;
    }
}

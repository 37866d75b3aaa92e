/*
 * Lets the lifecycle aspect run GuideActivity's initView body. run reads the activity at index 0
 * and the join point at index 1, and returns null because the body is void.
 */
package com.brasavia.presentation.modules.login.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class GuideInitViewClosure extends AroundClosure{
    public GuideInitViewClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        GuideActivity.initViewAroundBody((GuideActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

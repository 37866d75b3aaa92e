/*
 * Wraps HomeLiveActivity's initView body as an AspectJ AroundClosure: run ignores its argument,
 * unpacks the activity and JoinPoint stored at construction, and calls initViewBody.
 */
package com.brasavia.presentation.modules.main.views.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeLiveActivityInitViewClosure extends AroundClosure {
    public HomeLiveActivityInitViewClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLiveActivity.initViewBody((HomeLiveActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

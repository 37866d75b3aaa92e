/*
 * Wraps HomeMicroActivity's initView body as an AspectJ AroundClosure; run ignores its argument
 * and calls initViewBody with the activity and JoinPoint held in state.
 */
package com.brasavia.presentation.modules.main.views.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeMicroActivityInitViewClosure extends AroundClosure {
    public HomeMicroActivityInitViewClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeMicroActivity.initViewBody((HomeMicroActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

/*
 * Holds the activity and join point of one initView call so the lifecycle aspect can run
 * TestGsonActivity's empty initView body when it proceeds.
 */
package com.brasavia.presentation.modules.demo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TestGsonActivity$AjcClosure5 extends AroundClosure {
    public TestGsonActivity$AjcClosure5(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        TestGsonActivity.initView_aroundBody4((TestGsonActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}

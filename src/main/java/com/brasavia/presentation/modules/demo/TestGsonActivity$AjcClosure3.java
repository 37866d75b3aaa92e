/*
 * Holds the activity and join point of one initVms call so the lifecycle aspect can run the real
 * TestGsonActivity initVms body when it proceeds.
 */
package com.brasavia.presentation.modules.demo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TestGsonActivity$AjcClosure3 extends AroundClosure {
    public TestGsonActivity$AjcClosure3(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        TestGsonActivity.initVms_aroundBody2((TestGsonActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}

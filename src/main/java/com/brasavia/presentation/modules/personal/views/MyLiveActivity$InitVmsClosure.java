/*
 * Holds a MyLiveActivity and its join point; when an around advice proceeds, run ignores its args
 * and passes state[0] and state[1] to initVmsBody.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyLiveActivity$InitVmsClosure extends AroundClosure {
    public MyLiveActivity$InitVmsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        MyLiveActivity.initVmsBody((MyLiveActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

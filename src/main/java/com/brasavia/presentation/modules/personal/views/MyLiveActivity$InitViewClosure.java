/*
 * Holds a MyLiveActivity and its join point; when an around advice proceeds, run ignores its args
 * and passes state[0] and state[1] to initViewBody.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyLiveActivity$InitViewClosure extends AroundClosure {
    public MyLiveActivity$InitViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        MyLiveActivity.initViewBody((MyLiveActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

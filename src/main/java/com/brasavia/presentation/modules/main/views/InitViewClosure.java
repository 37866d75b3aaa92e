/*
 * Lets ActivityLifecycleAspect run CommonQuestionFragment.initViewBody: run ignores its arguments,
 * reads the fragment and join point from state slots 0 and 1, and returns null.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitViewClosure extends AroundClosure {

    public InitViewClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] closureState = this.state;
        CommonQuestionFragment.initViewBody((CommonQuestionFragment) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}

/*
 * Holds the fragment and its join point so that, when the aspect proceeds this closure, run calls
 * the instance method onResumeBody and returns null.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroLocalFragment$AjcClosure19 extends AroundClosure {
    public MicroLocalFragment$AjcClosure19(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ((MicroLocalFragment) state[0]).onResumeBody(((JoinPoint) state[1]));
        return null;
    }
}

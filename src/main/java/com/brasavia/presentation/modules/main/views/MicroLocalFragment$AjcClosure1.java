/*
 * Holds the fragment and its join point so that, when ActivityLifecycleAspect proceeds this
 * closure, run passes them to the static initViewBody and returns null.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroLocalFragment$AjcClosure1 extends AroundClosure {
    public MicroLocalFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        MicroLocalFragment.initViewBody(((MicroLocalFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}

/*
 * Holds the fragment and its join point so that, when ActivityLifecycleAspect proceeds this
 * closure, run passes them to the static onCancelClickBody and returns null.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroLocalFragment$AjcClosure13 extends AroundClosure {
    public MicroLocalFragment$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        MicroLocalFragment.onCancelClickBody(((MicroLocalFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}

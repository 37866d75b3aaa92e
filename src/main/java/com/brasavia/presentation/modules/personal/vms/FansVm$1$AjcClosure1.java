/*
 * Holds a deferred FansVm$1 error body as an AspectJ around closure, which the advice runs when it
 * proceeds.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FansVm$1$AjcClosure1 extends AroundClosure {
    public FansVm$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The slots follow the array built in FansVm$1.onError: subscriber, throwable, join point.
        // The args passed in are ignored.
        Object[] state = this.state;
        FansVm$1.onError_aroundBody0((FansVm$1) state[0], (Throwable) state[1], (JoinPoint) state[2]);
        return null;
    }
}

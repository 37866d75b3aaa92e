/*
 * Holds a deferred FansVm$2 error body as an AspectJ around closure, which the advice runs when it
 * proceeds.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FansVm$2$AjcClosure1 extends AroundClosure {
    public FansVm$2$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The slots follow FansVm$2.onError: subscriber, throwable, join point. The args passed in
        // are ignored.
        Object[] state = this.state;
        FansVm$2.onError_aroundBody0((FansVm$2) state[0], (Throwable) state[1], (JoinPoint) state[2]);
        return null;
    }
}

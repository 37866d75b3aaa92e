/*
 * Holds a deferred FansVm$2 load-more result body as an AspectJ around closure, which the advice
 * runs when it proceeds.
 */
package com.brasavia.presentation.modules.personal.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FansVm$2$AjcClosure3 extends AroundClosure {
    public FansVm$2$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The slots follow FansVm$2.onNext: subscriber, row list, join point. The args passed in
        // are ignored, and null is returned because the body is void.
        Object[] state = this.state;
        FansVm$2.onNext_aroundBody2((FansVm$2) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Closure that runs HomeVm$2.onNext_aroundBody0 for around advice, taking the subscriber, course
 * list and join point from its state array.
 */
package com.brasavia.presentation.modules.main.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeVm$2$AjcClosure1 extends AroundClosure {
    public HomeVm$2$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        // The casts require the order [subscriber, List, join point], and null is returned after
        // the call.
        HomeVm$2.onNext_aroundBody0((HomeVm$2) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}

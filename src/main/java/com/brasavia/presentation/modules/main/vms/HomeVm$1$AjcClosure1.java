/*
 * Closure that runs HomeVm$1.onNext_aroundBody0 for around advice, taking the subscriber, result
 * map and join point from its state array.
 */
package com.brasavia.presentation.modules.main.vms;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeVm$1$AjcClosure1 extends AroundClosure {
    public HomeVm$1$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        // The casts require the state order [subscriber, Map, join point], and the args argument
        // of run is not read.
        HomeVm$1.onNext_aroundBody0((HomeVm$1) state[0], (Map) state[1], (JoinPoint) state[2]);
        return null;
    }
}

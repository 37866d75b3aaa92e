/*
 * Closure that lets around advice run AboutVm$1.onNext_aroundBody0 on demand, with the subscriber,
 * Result and join point packed into its state array.
 */
package com.brasavia.presentation.modules.main.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class AboutVm$1$AjcClosure1 extends AroundClosure {
    public AboutVm$1$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        // The casts depend on the state order [subscriber, Result, join point], and the args
        // passed to run are ignored.
        AboutVm$1.onNext_aroundBody0((AboutVm$1) state[0], (Result) state[1], (JoinPoint) state[2]);
        return null;
    }
}

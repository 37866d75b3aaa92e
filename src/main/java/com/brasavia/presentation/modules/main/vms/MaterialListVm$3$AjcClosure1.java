/*
 * AspectJ around closure that, when run, unpacks its stored subscriber, Result and join point, in
 * that order, and calls MaterialListVm$3.onNext_aroundBody0, returning null.
 */
package com.brasavia.presentation.modules.main.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class MaterialListVm$3$AjcClosure1 extends AroundClosure {
    public MaterialListVm$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MaterialListVm$3.onNext_aroundBody0((MaterialListVm$3) state[0],(Result) state[1],(JoinPoint) state[2]);
        return null;
    }
}

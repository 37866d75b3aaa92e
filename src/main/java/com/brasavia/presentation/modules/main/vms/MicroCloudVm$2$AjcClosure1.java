/*
 * Holds the arguments of a MicroCloudVm$2 onNext call as around-closure state; run casts the
 * receiver, Result and join point back, calls onNext_aroundBody0 and returns null.
 */
package com.brasavia.presentation.modules.main.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class MicroCloudVm$2$AjcClosure1 extends AroundClosure {
    public MicroCloudVm$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MicroCloudVm$2.onNext_aroundBody0((MicroCloudVm$2) state[0], (Result) state[1], (JoinPoint) state[2]);
        return null;
    }
}

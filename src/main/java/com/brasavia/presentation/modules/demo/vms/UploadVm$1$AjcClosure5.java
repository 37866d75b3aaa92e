/*
 * Around-closure for onNext of UploadVm$1: run unpacks the subscriber, the retrofit Result and the
 * JoinPoint from state in that order, and returns null because the body returns nothing.
 */
package com.brasavia.presentation.modules.demo.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class UploadVm$1$AjcClosure5 extends AroundClosure {
    public UploadVm$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        UploadVm$1.onNext_aroundBody4((UploadVm$1) state[0], (Result) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Around closure for RecorderMainVm$1.onError. run ignores its argument, takes the receiver, the
 * ApiException and the JoinPoint from the stored state array, passes them to onError_aroundBody2
 * and returns null.
 */
package com.brasavia.presentation.modules.recorder.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecorderMainVm$1$AjcClosure3 extends AroundClosure {
    public RecorderMainVm$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RecorderMainVm$1.onError_aroundBody2((RecorderMainVm$1) state[0], (ApiException) state[1], (JoinPoint) state[2]);
        return null;
    }
}

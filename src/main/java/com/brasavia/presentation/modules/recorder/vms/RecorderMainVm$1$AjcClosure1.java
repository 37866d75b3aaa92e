/*
 * Around closure for RecorderMainVm$1.onNext. run ignores its argument, takes the receiver, the
 * RecorderMainModel and the JoinPoint from the state array fixed at construction, passes them to
 * onNext_aroundBody0 and returns null.
 */
package com.brasavia.presentation.modules.recorder.vms;

import com.brasavia.presentation.modules.recorder.models.RecorderMainModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecorderMainVm$1$AjcClosure1 extends AroundClosure {
    public RecorderMainVm$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RecorderMainVm$1.onNext_aroundBody0((RecorderMainVm$1) state[0], (RecorderMainModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}

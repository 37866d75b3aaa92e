/*
 * AspectJ around closure that, when run, unpacks its stored subscriber, ApiException and join
 * point, in that order, and calls MaterialListVm$6.onError_aroundBody2, returning null afterwards.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaterialListVm$6$AjcClosure3 extends AroundClosure {
    public MaterialListVm$6$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MaterialListVm$6.onError_aroundBody2((MaterialListVm$6) state[0],(ApiException) state[1],(JoinPoint) state[2]);
        return null;
    }
}

/*
 * Holds the arguments of a MicroCloudVm$5 onError call as around-closure state; run casts the
 * receiver, ApiException and join point back, calls onError_aroundBody2 and returns null.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroCloudVm$5$AjcClosure3 extends AroundClosure {
    public MicroCloudVm$5$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MicroCloudVm$5.onError_aroundBody2((MicroCloudVm$5) state[0], (ApiException) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Around-closure for the Throwable onError of UploadVm$1; run unpacks state as subscriber,
 * throwable and JoinPoint, and returns null because the body is void.
 */
package com.brasavia.presentation.modules.demo.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadVm$1$AjcClosure3 extends AroundClosure {
    public UploadVm$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        UploadVm$1.onError_aroundBody2((UploadVm$1) state[0], (Throwable) state[1], (JoinPoint) state[2]);
        return null;
    }
}

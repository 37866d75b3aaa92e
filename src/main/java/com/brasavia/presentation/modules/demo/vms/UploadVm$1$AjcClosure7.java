/*
 * Around-closure for the ApiException overload of onError in UploadVm$1; state must hold
 * subscriber, ApiException and JoinPoint at indexes 0 to 2, or the casts in run throw
 * ClassCastException.
 */
package com.brasavia.presentation.modules.demo.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadVm$1$AjcClosure7 extends AroundClosure {
    public UploadVm$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        UploadVm$1.onError_aroundBody6((UploadVm$1) state[0], (ApiException) state[1], (JoinPoint) state[2]);
        return null;
    }
}

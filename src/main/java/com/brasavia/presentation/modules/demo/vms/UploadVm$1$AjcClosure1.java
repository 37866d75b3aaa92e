/*
 * Around-closure for onCompleted of UploadVm$1: the constructor array becomes state, with state[0]
 * the subscriber and state[1] the JoinPoint; run ignores its own args.
 */
package com.brasavia.presentation.modules.demo.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadVm$1$AjcClosure1 extends AroundClosure {
    public UploadVm$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        UploadVm$1.onCompleted_aroundBody0((UploadVm$1) state[0], (JoinPoint) state[1]);
        return null;
    }
}

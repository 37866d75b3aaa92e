/*
 * Holds the arguments of a MicroCloudVm$4 onNext call as around-closure state; run casts the
 * receiver, list and join point back, calls onNext_aroundBody0 and returns null.
 */
package com.brasavia.presentation.modules.main.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroCloudVm$4$AjcClosure1 extends AroundClosure {
    public MicroCloudVm$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MicroCloudVm$4.onNext_aroundBody0((MicroCloudVm$4) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}

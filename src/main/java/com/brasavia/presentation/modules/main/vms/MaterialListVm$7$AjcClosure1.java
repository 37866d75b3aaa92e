/*
 * AspectJ around closure for the onError callback of MaterialListVm$7: run unpacks the stored
 * subscriber, throwable and join point, in that order, and calls onError_aroundBody0.
 */
package com.brasavia.presentation.modules.main.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaterialListVm$7$AjcClosure1 extends AroundClosure {
    public MaterialListVm$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MaterialListVm$7.onError_aroundBody0((MaterialListVm$7) state[0],(Throwable) state[1],(JoinPoint) state[2]);
        return null;
    }
}

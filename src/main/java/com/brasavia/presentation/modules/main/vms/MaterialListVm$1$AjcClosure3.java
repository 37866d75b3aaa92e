/*
 * AspectJ around closure for the onNext callback of MaterialListVm$1: run unpacks the stored
 * subscriber, material list and join point, in that order, and calls onNext_aroundBody2, returning
 * null.
 */
package com.brasavia.presentation.modules.main.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaterialListVm$1$AjcClosure3 extends AroundClosure {
    public MaterialListVm$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MaterialListVm$1.onNext_aroundBody2((MaterialListVm$1) state[0],(List) state[1],(JoinPoint) state[2]);
        return null;
    }
}

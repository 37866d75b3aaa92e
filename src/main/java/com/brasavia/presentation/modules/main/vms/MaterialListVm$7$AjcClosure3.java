/*
 * AspectJ around closure for the onNext callback of MaterialListVm$7: run unpacks the stored
 * subscriber, material list and join point, in that order, and calls onNext_aroundBody2.
 */
package com.brasavia.presentation.modules.main.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaterialListVm$7$AjcClosure3 extends AroundClosure {
    public MaterialListVm$7$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MaterialListVm$7.onNext_aroundBody2((MaterialListVm$7) state[0],(List) state[1],(JoinPoint) state[2]);
        return null;
    }
}

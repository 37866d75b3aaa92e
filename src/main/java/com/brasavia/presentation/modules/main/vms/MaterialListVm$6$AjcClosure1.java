/*
 * AspectJ around closure that, when run, unpacks its stored subscriber, material list and join
 * point, in that order, and calls MaterialListVm$6.onNext_aroundBody0, returning null.
 */
package com.brasavia.presentation.modules.main.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaterialListVm$6$AjcClosure1 extends AroundClosure {
    public MaterialListVm$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MaterialListVm$6.onNext_aroundBody0((MaterialListVm$6) state[0],(List) state[1],(JoinPoint) state[2]);
        return null;
    }
}

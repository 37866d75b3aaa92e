/*
 * An AspectJ AroundClosure that lets around advice run ResultMicroVm$1.onNext_aroundBody0 later,
 * using the arguments captured in its state array.
 */
package com.brasavia.presentation.modules.search.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultMicroVm$1$AjcClosure1 extends AroundClosure {
    public ResultMicroVm$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The passed args are ignored; state supplies, in cast order, the subscriber, the list and
        // the join point.
        ResultMicroVm$1.onNext_aroundBody0((ResultMicroVm$1) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * An AspectJ AroundClosure that lets around advice run ResultTeacherVm$2.onNext_aroundBody0 later,
 * using the arguments captured in its state array.
 */
package com.brasavia.presentation.modules.search.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultTeacherVm$2$AjcClosure1 extends AroundClosure {
    public ResultTeacherVm$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The passed args are ignored; state supplies, in cast order, the subscriber, the list and
        // the join point.
        ResultTeacherVm$2.onNext_aroundBody0((ResultTeacherVm$2) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}

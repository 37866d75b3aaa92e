/*
 * An AspectJ AroundClosure that lets around advice run ResultTeacherVm$2.onError_aroundBody2
 * later, using the arguments captured in its state array.
 */
package com.brasavia.presentation.modules.search.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResultTeacherVm$2$AjcClosure3 extends AroundClosure {
    public ResultTeacherVm$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The passed args are ignored; state supplies, in cast order, the subscriber, the
        // ApiException and the join point, and the result is always null.
        ResultTeacherVm$2.onError_aroundBody2((ResultTeacherVm$2) state[0], (ApiException) state[1], (JoinPoint) state[2]);
        return null;
    }
}

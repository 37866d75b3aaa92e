/*
 * Around closure for the error callback of HomeCourseVm$1: run reads the subscriber, the
 * ApiException and the join point from the state array built in onError, calls handleError and
 * returns null.
 */
package com.brasavia.presentation.modules.main.views.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeCourseVm$1$AjcClosure1 extends AroundClosure {
    public HomeCourseVm$1$AjcClosure1(Object[] state) {
        super( state );
    }

    public Object run(Object[] dflt) {
        Object[] state = (Object[]) this.state;
        HomeCourseVm$1 subscriber = (HomeCourseVm$1) state[0];
        HomeCourseVm$1.handleError(subscriber, (ApiException) state[1], (JoinPoint) state[2]);
        return null;
    }
}

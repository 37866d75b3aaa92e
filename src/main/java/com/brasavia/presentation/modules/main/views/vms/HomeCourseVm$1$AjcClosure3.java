/*
 * Around closure for the onNext callback of HomeCourseVm$1: run takes the subscriber, the Result
 * and the join point from the state array, in that order, and passes them to handleNext.
 */
package com.brasavia.presentation.modules.main.views.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class HomeCourseVm$1$AjcClosure3 extends AroundClosure {
    public HomeCourseVm$1$AjcClosure3(Object[] state) {
        super( state );
    }

    public Object run(Object[] dflt) {
        Object[] state = (Object[]) this.state;
        HomeCourseVm$1.handleNext((HomeCourseVm$1) state[0], (Result) state[1], (JoinPoint) state[2]);
        return null;
    }
}

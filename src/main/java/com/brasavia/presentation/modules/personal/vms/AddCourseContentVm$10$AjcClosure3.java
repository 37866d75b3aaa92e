/*
 * Around closure for subscriber AddCourseContentVm$10's onNext; run forwards the stored Retrofit
 * Result to onNext_aroundBody2 when the advice proceeds.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class AddCourseContentVm$10$AjcClosure3 extends AroundClosure {
  public AddCourseContentVm$10$AjcClosure3(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Index 0 is the subscriber, 1 the Result and 2 the JoinPoint; null is returned because the
    // body is void.
    AddCourseContentVm$10.onNext_aroundBody2((AddCourseContentVm$10) state[0],(Result) state[1],(JoinPoint) state[2]);
    return null;
  }
}

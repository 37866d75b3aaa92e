/*
 * Stores the subscriber, Retrofit Result and join point from MyCourseEditVm$3.onNext and, when
 * run, hands them to that class's onNext body, then returns null.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class MyCourseEditVm$3$AjcClosure3
  extends AroundClosure
{
  public MyCourseEditVm$3$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MyCourseEditVm$3.onNext_aroundBody2((MyCourseEditVm$3)state[0], (Result)state[1], (JoinPoint)state[2]);
    return null;
  }
}

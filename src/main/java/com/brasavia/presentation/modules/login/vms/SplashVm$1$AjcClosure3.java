/*
 * Wraps the onNext body of SplashVm$1 for AspectJ around advice: run takes the subscriber, the
 * Retrofit Result and the join point from state and calls onNext_aroundBody2, returning null.
 */
package com.brasavia.presentation.modules.login.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class SplashVm$1$AjcClosure3 extends AroundClosure {
  public SplashVm$1$AjcClosure3(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    SplashVm$1.onNext_aroundBody2((SplashVm$1)state[0], (Result)state[1], (JoinPoint)state[2]);
    return null;
  }
}

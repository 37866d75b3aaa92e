/*
 * Wraps the ApiException variant of the SplashVm$1 onError body for AspectJ around advice: run
 * unpacks subscriber, exception and join point from state and calls onError_aroundBody4, returning
 * null.
 */
package com.brasavia.presentation.modules.login.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashVm$1$AjcClosure5 extends AroundClosure {
  public SplashVm$1$AjcClosure5(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    SplashVm$1.onError_aroundBody4((SplashVm$1)state[0], (ApiException)state[1], (JoinPoint)state[2]);
    return null;
  }
}

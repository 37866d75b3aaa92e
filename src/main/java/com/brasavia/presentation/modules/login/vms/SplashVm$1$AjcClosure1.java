/*
 * Wraps the first onError body of SplashVm$1 for AspectJ around advice: run reads the subscriber,
 * throwable and join point from the captured state array and invokes onError_aroundBody0.
 */
package com.brasavia.presentation.modules.login.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashVm$1$AjcClosure1 extends AroundClosure {
  public SplashVm$1$AjcClosure1(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    SplashVm$1.onError_aroundBody0((SplashVm$1)state[0], (Throwable)state[1], (JoinPoint)state[2]);
    return null;
  }
}

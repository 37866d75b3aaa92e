/*
 * Holds a FindPwdVm$1 instance, a Throwable and a JoinPoint, and on run passes them to
 * FindPwdVm$1.onError_aroundBody2, returning null.
 */
package com.brasavia.presentation.modules.login.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FindPwdVm$1$AjcClosure3 extends AroundClosure {
   public FindPwdVm$1$AjcClosure3(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      FindPwdVm$1.onError_aroundBody2((FindPwdVm$1)state[0], (Throwable)state[1], (JoinPoint)state[2]);
      return null;
   }
}

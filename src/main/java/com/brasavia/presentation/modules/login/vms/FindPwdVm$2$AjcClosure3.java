/*
 * Holds a FindPwdVm$2 instance, the ApiException it received and a JoinPoint, and on run passes
 * them to FindPwdVm$2.onError_aroundBody2, returning null.
 */
package com.brasavia.presentation.modules.login.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FindPwdVm$2$AjcClosure3 extends AroundClosure {
   public FindPwdVm$2$AjcClosure3(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      FindPwdVm$2.onError_aroundBody2((FindPwdVm$2)state[0], (ApiException)state[1], (JoinPoint)state[2]);
      return null;
   }
}

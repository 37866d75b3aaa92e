/*
 * Holds an AccountVm$1 instance, the ApiException it received and a JoinPoint, and on run passes
 * all three to AccountVm$1.onError_aroundBody2, returning null.
 */
package com.brasavia.presentation.modules.login.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountVm$1$AjcClosure3 extends AroundClosure {
   public AccountVm$1$AjcClosure3(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      AccountVm$1.onError_aroundBody2((AccountVm$1)state[0], (ApiException)state[1], (JoinPoint)state[2]);
      return null;
   }
}

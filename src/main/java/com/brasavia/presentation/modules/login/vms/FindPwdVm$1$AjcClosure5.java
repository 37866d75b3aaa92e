/*
 * Holds a FindPwdVm$1 instance, the Result it received and a JoinPoint, and on run passes them to
 * FindPwdVm$1.onNext_aroundBody4, returning null.
 */
package com.brasavia.presentation.modules.login.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class FindPwdVm$1$AjcClosure5 extends AroundClosure {
   public FindPwdVm$1$AjcClosure5(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      FindPwdVm$1.onNext_aroundBody4((FindPwdVm$1)state[0], (Result)state[1], (JoinPoint)state[2]);
      return null;
   }
}

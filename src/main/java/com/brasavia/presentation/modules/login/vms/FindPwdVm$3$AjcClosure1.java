/*
 * Holds a FindPwdVm$3 instance, the Result it received and a JoinPoint, and on run passes them to
 * FindPwdVm$3.onNext_aroundBody0, returning null.
 */
package com.brasavia.presentation.modules.login.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class FindPwdVm$3$AjcClosure1 extends AroundClosure {
   public FindPwdVm$3$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      FindPwdVm$3.onNext_aroundBody0((FindPwdVm$3)state[0], (Result)state[1], (JoinPoint)state[2]);
      return null;
   }
}

/*
 * Holds a FindPwdVm$1 instance and a JoinPoint, and on run passes both to
 * FindPwdVm$1.onCompleted_aroundBody0, returning null.
 */
package com.brasavia.presentation.modules.login.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FindPwdVm$1$AjcClosure1 extends AroundClosure {
   public FindPwdVm$1$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      FindPwdVm$1.onCompleted_aroundBody0((FindPwdVm$1)state[0], (JoinPoint)state[1]);
      return null;
   }
}

/*
 * Holds an AccountVm$1 instance, the UserBean it received and a JoinPoint, and on run passes all
 * three to AccountVm$1.onNext_aroundBody0, returning null.
 */
package com.brasavia.presentation.modules.login.vms;

import com.brasavia.data.utils.UserBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountVm$1$AjcClosure1 extends AroundClosure {
   public AccountVm$1$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      AccountVm$1.onNext_aroundBody0((AccountVm$1)state[0], (UserBean)state[1], (JoinPoint)state[2]);
      return null;
   }
}

/*
 * Wraps a TSRegisterActivity and its JoinPoint in state so that calling run executes
 * initView_aroundBody2, the body of initView; run ignores its own args and returns null.
 */
package com.brasavia.presentation.modules.login.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TSRegisterActivity$AjcClosure3 extends AroundClosure {
   public TSRegisterActivity$AjcClosure3(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      TSRegisterActivity.initView_aroundBody2((TSRegisterActivity)state[0], (JoinPoint)state[1]);
      return null;
   }
}

/*
 * Wraps a TSRegisterActivity and its JoinPoint in state so that calling run executes
 * initVms_aroundBody0, the body of initVms; run ignores its own args and returns null.
 */
package com.brasavia.presentation.modules.login.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TSRegisterActivity$AjcClosure1 extends AroundClosure {
   public TSRegisterActivity$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      TSRegisterActivity.initVms_aroundBody0((TSRegisterActivity)state[0], (JoinPoint)state[1]);
      return null;
   }
}

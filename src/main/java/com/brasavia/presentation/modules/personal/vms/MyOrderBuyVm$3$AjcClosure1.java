/*
 * Lets an around advice resume the Throwable onError body of MyOrderBuyVm$3 by calling
 * onError_aroundBody0 with the stored state.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyOrderBuyVm$3$AjcClosure1 extends AroundClosure {
   public MyOrderBuyVm$3$AjcClosure1(Object[] args) { super(args); }
   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      MyOrderBuyVm$3.onError_aroundBody0(
            (MyOrderBuyVm$3) state[0],
            (Throwable) state[1],
            (JoinPoint) state[2]
      );
      return null;
   }
}

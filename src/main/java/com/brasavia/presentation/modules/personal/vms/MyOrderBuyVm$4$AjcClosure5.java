/*
 * Lets an around advice resume the ApiException onError body of MyOrderBuyVm$4 by calling
 * onError_aroundBody4 with the stored state.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyOrderBuyVm$4$AjcClosure5 extends AroundClosure {
   public MyOrderBuyVm$4$AjcClosure5(Object[] args) { super(args); }
   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      MyOrderBuyVm$4.onError_aroundBody4(
            (MyOrderBuyVm$4) state[0],
            (ApiException) state[1],
            (JoinPoint) state[2]
      );
      return null;
   }
}

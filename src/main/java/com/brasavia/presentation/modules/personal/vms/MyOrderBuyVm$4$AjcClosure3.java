/*
 * Lets an around advice resume the onNext body of MyOrderBuyVm$4 by calling onNext_aroundBody2
 * with the stored Result.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class MyOrderBuyVm$4$AjcClosure3 extends AroundClosure {
   public MyOrderBuyVm$4$AjcClosure3(Object[] args) { super(args); }
   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      MyOrderBuyVm$4.onNext_aroundBody2(
            (MyOrderBuyVm$4) state[0],
            (Result) state[1],
            (JoinPoint) state[2]
      );
      return null;
   }
}

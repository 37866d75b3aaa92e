/*
 * Lets an around advice resume the onNext body of PemissionVm$1 by calling onNext_aroundBody0 with
 * the stored Result.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class PemissionVm$1$AjcClosure1 extends AroundClosure {
   public PemissionVm$1$AjcClosure1(Object[] args) { super(args); }
   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      PemissionVm$1.onNext_aroundBody0(
            (PemissionVm$1) state[0],
            (Result) state[1],
            (JoinPoint) state[2]
      );
      return null;
   }
}

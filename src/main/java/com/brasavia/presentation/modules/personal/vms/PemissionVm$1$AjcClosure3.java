/*
 * Lets an around advice resume the ApiException onError body of PemissionVm$1 by calling
 * onError_aroundBody2 with the stored state.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PemissionVm$1$AjcClosure3 extends AroundClosure {
   public PemissionVm$1$AjcClosure3(Object[] args) { super(args); }
   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      PemissionVm$1.onError_aroundBody2(
            (PemissionVm$1) state[0],
            (ApiException) state[1],
            (JoinPoint) state[2]
      );
      return null;
   }
}

/*
 * Around closure for CollectionVm$2.onError: run unpacks the state array built by onError
 * (subscriber, throwable, join point) and calls the stored error body, returning null.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CollectionVm$2$AjcClosure1 extends AroundClosure {
  public CollectionVm$2$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    CollectionVm$2.onError_aroundBody0((CollectionVm$2) state[0], (Throwable) state[1], (JoinPoint) state[2]);
    return null;
  }
}

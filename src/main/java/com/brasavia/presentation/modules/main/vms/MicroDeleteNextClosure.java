/*
 * Lets the around advice run the delete subscriber's onNext body: run ignores its argument,
 * unpacks the stored subscriber, Result and join point in that order, and returns null.
 */
package com.brasavia.presentation.modules.main.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class MicroDeleteNextClosure extends AroundClosure {
  public MicroDeleteNextClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    MicroDeleteSubscriber.onNext_aroundBody0((MicroDeleteSubscriber) state[0],(Result)state[1],
        (JoinPoint)state[2]);
    return null;
  }
}

/*
 * Around-closure that, when run, hands the ClearHistorySubscriber, Result and join point packed
 * into its state array to ClearHistorySubscriber.onNextBody.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class ClearHistorySubscriberAjcClosure1 extends AroundClosure {
  public ClearHistorySubscriberAjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    // The state array must hold the subscriber, the result and the join point, in that order.
    ClearHistorySubscriber.onNextBody((ClearHistorySubscriber) state[0], (Result) state[1], (JoinPoint) state[2]);
    return null;
  }
}

/*
 * Around-closure that, when run, unpacks the subscriber, throwable and join point from its state
 * array and calls LiveLoadMoreSubscriber.onErrorBody, returning null.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveLoadMoreSubscriberAjcClosure1 extends AroundClosure {
  public LiveLoadMoreSubscriberAjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    LiveLoadMoreSubscriber.onErrorBody((LiveLoadMoreSubscriber) state[0], (Throwable) state[1], (JoinPoint) state[2]);
    return null;
  }
}

/*
 * Around-closure that, when run, unpacks the subscriber, throwable and join point from its state
 * array and calls HistoryLoadMoreSubscriber.onErrorBody, returning null.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HistoryLoadMoreSubscriberAjcClosure1 extends AroundClosure {
  public HistoryLoadMoreSubscriberAjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    HistoryLoadMoreSubscriber.onErrorBody((HistoryLoadMoreSubscriber) state[0], (Throwable) state[1], (JoinPoint) state[2]);
    return null;
  }
}

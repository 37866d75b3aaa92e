/*
 * Around-closure that, when run, unpacks the subscriber, row list and join point from its state
 * array and calls HistoryLoadMoreSubscriber.onNextBody, returning null.
 */
package com.brasavia.presentation.modules.personal.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HistoryLoadMoreSubscriberAjcClosure3 extends AroundClosure {
  public HistoryLoadMoreSubscriberAjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    HistoryLoadMoreSubscriber.onNextBody((HistoryLoadMoreSubscriber) state[0], (List) state[1], (JoinPoint) state[2]);
    return null;
  }
}

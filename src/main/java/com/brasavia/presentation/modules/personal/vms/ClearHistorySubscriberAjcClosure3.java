/*
 * Around-closure that, when run, hands the ClearHistorySubscriber, ApiException and join point
 * packed into its state array to ClearHistorySubscriber.onErrorBody.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClearHistorySubscriberAjcClosure3 extends AroundClosure {
  public ClearHistorySubscriberAjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    // The casts assume indexes 0, 1 and 2 hold the subscriber, the exception and the join point;
    // run then returns null.
    ClearHistorySubscriber.onErrorBody((ClearHistorySubscriber) state[0], (ApiException) state[1], (JoinPoint) state[2]);
    return null;
  }
}

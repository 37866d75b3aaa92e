/*
 * Around-closure that, when run, unpacks the subscriber, course list and join point from its state
 * array and calls LiveListSubscriber.onNextBody, returning null.
 */
package com.brasavia.presentation.modules.personal.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LiveListSubscriberAjcClosure3 extends AroundClosure {
  public LiveListSubscriberAjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    LiveListSubscriber.onNextBody((LiveListSubscriber) state[0], (List) state[1], (JoinPoint) state[2]);
    return null;
  }
}

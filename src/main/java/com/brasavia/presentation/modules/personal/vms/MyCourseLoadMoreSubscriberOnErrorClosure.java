/*
 * Carries a MyCourseLoadMoreSubscriber.onError call's arguments through the aspect's around
 * advice, and runs onErrorBody, which includes the page rollback, when that advice proceeds.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCourseLoadMoreSubscriberOnErrorClosure extends AroundClosure {
  public MyCourseLoadMoreSubscriberOnErrorClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Reads the captured array in the order {subscriber, error, join point}.
    Object[] state = (Object[])this.state;
    MyCourseLoadMoreSubscriber.onErrorBody((MyCourseLoadMoreSubscriber)state[0],
                                           (Throwable)state[1],
                                           (JoinPoint)state[2]);
    return null;
  }
}

/*
 * Carries a MyCourseListSubscriber.onNext call's arguments through the aspect's around advice, and
 * runs onNextBody when that advice proceeds.
 */
package com.brasavia.presentation.modules.personal.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCourseListSubscriberOnNextClosure extends AroundClosure {
  public MyCourseListSubscriberOnNextClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // Reads the captured array, not the run argument, in the order {subscriber, rows, join point}.
    Object[] state = (Object[])this.state;
    MyCourseListSubscriber.onNextBody((MyCourseListSubscriber)state[0],
                                      (List)state[1],
                                      (JoinPoint)state[2]);
    return null;
  }
}

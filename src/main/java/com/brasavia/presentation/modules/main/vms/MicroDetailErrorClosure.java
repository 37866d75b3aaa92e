/*
 * Closure that proceeds into MicroDetailSubscriber's error body, taking subscriber, throwable and
 * join point from the state array in that order; its argument is ignored.
 */
package com.brasavia.presentation.modules.main.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroDetailErrorClosure extends AroundClosure {
  public MicroDetailErrorClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    MicroDetailSubscriber.onError_aroundBody0((MicroDetailSubscriber) state[0],(Throwable)state[1],(JoinPoint)state[2]);
    return null;
  }
}

/*
 * Closure that proceeds into MicroDetailSubscriber's onNext body; run ignores its argument, casts
 * the state array's three slots to subscriber, MicroDetailBean and join point, and returns null
 * because the body is void.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.presentation.modules.main.models.MicroDetailBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroDetailNextClosure extends AroundClosure {
  public MicroDetailNextClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    MicroDetailSubscriber.onNext_aroundBody2((MicroDetailSubscriber) state[0],(MicroDetailBean)
        state[1],(JoinPoint)state[2]);
    return null;
  }
}

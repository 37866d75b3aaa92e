/*
 * Closure that proceeds into MicroSaveSubscriber's error body, taking subscriber, throwable and
 * join point from its stored state; the run argument is unused.
 */
package com.brasavia.presentation.modules.main.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroSaveErrorClosure extends AroundClosure {
  public MicroSaveErrorClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    MicroSaveSubscriber.onError_aroundBody0((MicroSaveSubscriber) state[0], (Throwable) state[1], (JoinPoint) state[2]);
    return null;
  }
}

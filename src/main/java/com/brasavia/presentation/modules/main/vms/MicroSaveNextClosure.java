/*
 * Closure that proceeds into MicroSaveSubscriber's onNext body, casting its stored state to
 * subscriber, Result and join point; the run argument is unused and null is returned.
 */
package com.brasavia.presentation.modules.main.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class MicroSaveNextClosure extends AroundClosure {
  public MicroSaveNextClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    MicroSaveSubscriber.onNext_aroundBody2((MicroSaveSubscriber) state[0], (Result) state[1], (JoinPoint) state[2]);
    return null;
  }
}

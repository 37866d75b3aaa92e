/*
 * Lets the around advice run the delete subscriber's error body: run ignores its argument and
 * unpacks the constructor array as subscriber, ApiException and join point, returning null.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroDeleteErrorClosure extends AroundClosure {
  public MicroDeleteErrorClosure(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    MicroDeleteSubscriber.onError_aroundBody2((MicroDeleteSubscriber) state[0],(ApiException)
        state[1],(JoinPoint)state[2]);
    return null;
  }
}

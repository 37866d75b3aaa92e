/*
 * Holds the subscriber, throwable and join point captured by MyCourseEditVm$1.onError and, when
 * run, passes them to that class's error body, returning null.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCourseEditVm$1$AjcClosure1
  extends AroundClosure
{
  public MyCourseEditVm$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MyCourseEditVm$1.onError_aroundBody0((MyCourseEditVm$1)state[0], (Throwable)state[1], (JoinPoint)state[2]);
    return null;
  }
}

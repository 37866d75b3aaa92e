/*
 * Defers MyCourseEditVm$3's onError body: it keeps the subscriber, throwable and join point and,
 * when run, calls that body with them, returning null.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCourseEditVm$3$AjcClosure1
  extends AroundClosure
{
  public MyCourseEditVm$3$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MyCourseEditVm$3.onError_aroundBody0((MyCourseEditVm$3)state[0], (Throwable)state[1], (JoinPoint)state[2]);
    return null;
  }
}

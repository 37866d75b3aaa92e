/*
 * Around closure for subscriber AddCourseContentVm$2's onError; run replays the stored call so the
 * advice can proceed with the original error.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddCourseContentVm$2$AjcClosure1 extends AroundClosure {
  public AddCourseContentVm$2$AjcClosure1(Object[] args) {
    super(args);
  }
  
  @Override
  public Object run(Object[] args) {
    // state keeps the subscriber, the Throwable and the JoinPoint at indexes 0 to 2, and the casts
    // depend on that order.
    Object[] state = this.state;
    AddCourseContentVm$2.onError_aroundBody0((AddCourseContentVm$2) state[0],(Throwable) state[1],(JoinPoint) state[2]);
    return null;
  }
}

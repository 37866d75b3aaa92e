/*
 * Carries the subscriber, detail bean and join point from MyCourseEditVm$1.onNext so that run can
 * later call the onNext body with them; run always returns null.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.vo.response.MyCourseDetailResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCourseEditVm$1$AjcClosure3
  extends AroundClosure
{
  public MyCourseEditVm$1$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    MyCourseEditVm$1.onNext_aroundBody2((MyCourseEditVm$1)state[0], (MyCourseDetailResponse.DataBean)state[1], (JoinPoint)state[2]);
    return null;
  }
}

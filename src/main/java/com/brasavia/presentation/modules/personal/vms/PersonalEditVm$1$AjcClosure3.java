/*
 * Carries the arguments of PersonalEditVm$1.onNext to VmCallbackAspect's around advice. Its run
 * method casts state back to the subscriber, the DataBean and the join point, then calls
 * onNext_aroundBody2 and returns null.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.vo.response.WorkroomResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalEditVm$1$AjcClosure3 extends AroundClosure { 
public PersonalEditVm$1$AjcClosure3(Object[] args) { super(args); } 

public Object run(Object[] args) { 
Object[] state = (Object[]) this.state; 
PersonalEditVm$1.onNext_aroundBody2((PersonalEditVm$1) state[0], (WorkroomResponse.DataBean) state[1], (JoinPoint) state[2]); 
return null; }}

/*
 * Lets VmCallbackAspect's around advice run PersonalVm$1's error body. Its run method casts state
 * to the subscriber, the Throwable and the join point, then calls onError_aroundBody0.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalVm$1$AjcClosure1 extends AroundClosure { 
public PersonalVm$1$AjcClosure1(Object[] args) { super(args); } 

public Object run(Object[] args) { 
Object[] state = (Object[]) this.state; 
PersonalVm$1.onError_aroundBody0((PersonalVm$1) state[0], (Throwable) state[1], (JoinPoint) state[2]); 
return null; }}

/*
 * Holds the arguments of PersonalEditVm$1.onError so that VmCallbackAspect's around advice can run
 * the real error body. Its run method unpacks state and calls onError_aroundBody0.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalEditVm$1$AjcClosure1 extends AroundClosure { 
public PersonalEditVm$1$AjcClosure1(Object[] args) { super(args); } 

public Object run(Object[] args) { 
Object[] state = (Object[]) this.state; 
PersonalEditVm$1.onError_aroundBody0((PersonalEditVm$1) state[0], (Throwable) state[1], (JoinPoint) state[2]); 
return null; }}

/*
 * Lets the around advice run PersonalEditVm$2's onNext body. Its run method unpacks state as the
 * subscriber, the Retrofit Result and the join point, calls onNext_aroundBody2 and returns null.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class PersonalEditVm$2$AjcClosure3 extends AroundClosure { 
public PersonalEditVm$2$AjcClosure3(Object[] args) { super(args); } 

public Object run(Object[] args) { 
Object[] state = (Object[]) this.state; 
PersonalEditVm$2.onNext_aroundBody2((PersonalEditVm$2) state[0], (Result) state[1], (JoinPoint) state[2]); 
return null; }}

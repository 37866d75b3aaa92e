/*
 * Lets the around advice run PersonalVm$1's onNext body. Its run method casts state to the
 * subscriber, the Retrofit Result and the join point, then calls onNext_aroundBody2 and returns
 * null.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class PersonalVm$1$AjcClosure3 extends AroundClosure { 
public PersonalVm$1$AjcClosure3(Object[] args) { super(args); } 

public Object run(Object[] args) { 
Object[] state = (Object[]) this.state; 
PersonalVm$1.onNext_aroundBody2((PersonalVm$1) state[0], (Result) state[1], (JoinPoint) state[2]); 
return null; }}

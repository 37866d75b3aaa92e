/*
 * Lets VmCallbackAspect's around advice run SettingVm$1's onNext body. Its run method casts state
 * to the subscriber, the Retrofit Result and the join point, then calls onNext_aroundBody0.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class SettingVm$1$AjcClosure1 extends AroundClosure { 
public SettingVm$1$AjcClosure1(Object[] args) { super(args); } 

public Object run(Object[] args) { 
Object[] state = (Object[]) this.state; 
SettingVm$1.onNext_aroundBody0((SettingVm$1) state[0], (Result) state[1], (JoinPoint) state[2]); 
return null; }}

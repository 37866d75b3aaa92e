/*
 * Lets the around advice run SettingVm$1's error body. Here the error is cast to ApiException
 * rather than Throwable, together with the subscriber and the join point, before
 * onError_aroundBody2 runs.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingVm$1$AjcClosure3 extends AroundClosure { 
public SettingVm$1$AjcClosure3(Object[] args) { super(args); } 

public Object run(Object[] args) { 
Object[] state = (Object[]) this.state; 
SettingVm$1.onError_aroundBody2((SettingVm$1) state[0], (ApiException) state[1], (JoinPoint) state[2]); 
return null; }}

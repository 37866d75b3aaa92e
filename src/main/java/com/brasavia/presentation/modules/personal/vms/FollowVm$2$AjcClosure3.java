/*
 * Holds the arguments of FollowVm$2.onNext so VmCallbackAspect can run the body later: state[0] is
 * the subscriber, state[1] the row list and state[2] the join point.
 */
package com.brasavia.presentation.modules.personal.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowVm$2$AjcClosure3 extends AroundClosure {
	public FollowVm$2$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[])this.state); 
		FollowVm$2.onNext_aroundBody2((FollowVm$2)state[0],(List)state[1],(JoinPoint)state[2]);
		return null;
	}
}

/*
 * Holds the arguments of MessageVm$1.onError so VmCallbackAspect can run the body later: state[0]
 * is the subscriber, state[1] the throwable and state[2] the join point.
 */
package com.brasavia.presentation.modules.personal.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageVm$1$AjcClosure1 extends AroundClosure {
	public MessageVm$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[])this.state); 
		MessageVm$1.onError_aroundBody0((MessageVm$1)state[0],(Throwable)state[1],(JoinPoint)state[2]);
		return null;
	}
}

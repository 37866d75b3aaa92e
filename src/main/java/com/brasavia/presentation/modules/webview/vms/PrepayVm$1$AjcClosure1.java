/*
 * AspectJ around closure for the onNext of PrepayVm$1: run casts the held state to receiver,
 * Result and join point, calls onNext_aroundBody0 and returns null.
 */
package com.brasavia.presentation.modules.webview.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class PrepayVm$1$AjcClosure1 extends AroundClosure {
	public PrepayVm$1$AjcClosure1(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		PrepayVm$1.onNext_aroundBody0((PrepayVm$1)state[0],(Result)state[1],(JoinPoint)state[2]);
		return null;
	}
}

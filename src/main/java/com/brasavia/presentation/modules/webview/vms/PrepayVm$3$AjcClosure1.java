/*
 * AspectJ around closure for a Throwable onError of PrepayVm$3: run casts the held state to
 * receiver, Throwable and join point, then calls onError_aroundBody0.
 */
package com.brasavia.presentation.modules.webview.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrepayVm$3$AjcClosure1 extends AroundClosure {
	public PrepayVm$3$AjcClosure1(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		PrepayVm$3.onError_aroundBody0((PrepayVm$3)state[0],(Throwable)state[1],(JoinPoint)state[2]);
		return null;
	}
}

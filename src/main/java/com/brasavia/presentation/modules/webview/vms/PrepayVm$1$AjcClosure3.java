/*
 * AspectJ around closure for the onError of PrepayVm$1: run casts the held state to receiver,
 * ApiException and join point, calls onError_aroundBody2 and returns null.
 */
package com.brasavia.presentation.modules.webview.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrepayVm$1$AjcClosure3 extends AroundClosure {
	public PrepayVm$1$AjcClosure3(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		PrepayVm$1.onError_aroundBody2((PrepayVm$1)state[0],(ApiException)state[1],(JoinPoint)state[2]);
		return null;
	}
}

/*
 * AspectJ around closure for the ApiException onError of PrepayVm$3: run casts the held state to
 * receiver, ApiException and join point, then calls onError_aroundBody4.
 */
package com.brasavia.presentation.modules.webview.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrepayVm$3$AjcClosure5 extends AroundClosure {
	public PrepayVm$3$AjcClosure5(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		PrepayVm$3.onError_aroundBody4((PrepayVm$3)state[0],(ApiException)state[1],(JoinPoint)state[2]);
		return null;
	}
}

/*
 * Around closure for the error callback of HomeLiveVm$1: run casts the state entries to the
 * subscriber, the ApiException and the join point, calls onError_aroundBody2 and returns null.
 */
package com.brasavia.presentation.modules.main.views.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeLiveVm$1$AjcClosure3 extends AroundClosure {
	public HomeLiveVm$1$AjcClosure3(Object[] state) {
		super( state );
	}

	public Object run(Object[] dflt) {
		Object[] state = (Object[]) this.state;
		HomeLiveVm$1.onError_aroundBody2((HomeLiveVm$1) state[0], (ApiException) state[1], (JoinPoint) state[2]);
		return null;
	}
}

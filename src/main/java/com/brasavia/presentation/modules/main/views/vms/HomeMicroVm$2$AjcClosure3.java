/*
 * AroundClosure whose run resumes the onError body of HomeMicroVm$2 with its ApiException when
 * around advice proceeds.
 */
package com.brasavia.presentation.modules.main.views.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeMicroVm$2$AjcClosure3 extends AroundClosure {
	public HomeMicroVm$2$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		// The state order is subscriber, ApiException, join point; a different order would make
		// these casts throw ClassCastException.
		HomeMicroVm$2.onError_aroundBody2((HomeMicroVm$2) state[0], (ApiException) state[1], (JoinPoint) state[2]);
		return null;
	}
}

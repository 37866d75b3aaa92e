/*
 * Lets AspectJ around advice run MicroLocalVm$3's onError body, taking the target, the
 * ApiException and the join point from state slots 0, 1 and 2, then returning null.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.data.net.exception.ApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroLocalVm$3$AjcClosure3 extends AroundClosure {
	public MicroLocalVm$3$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		 MicroLocalVm$3.onError_aroundBody2((MicroLocalVm$3)state[0], (ApiException)state[1], (JoinPoint)state[2]);
		return null;
	}
}

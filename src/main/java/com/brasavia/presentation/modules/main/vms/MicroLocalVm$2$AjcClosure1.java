/*
 * Lets AspectJ around advice run MicroLocalVm$2's onNext body for a retrofit Result, casting state
 * slots 0, 1 and 2 to target, result and join point.
 */
package com.brasavia.presentation.modules.main.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import retrofit2.adapter.rxjava.Result;

public class MicroLocalVm$2$AjcClosure1 extends AroundClosure {
	public MicroLocalVm$2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		 MicroLocalVm$2.onNext_aroundBody0((MicroLocalVm$2)state[0], (Result)state[1], (JoinPoint)state[2]);
		return null;
	}
}

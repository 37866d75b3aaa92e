/*
 * Lets AspectJ around advice run MicroLocalVm$3's list onNext body, taking the target, the List
 * and the join point from closure state slots 0 to 2.
 */
package com.brasavia.presentation.modules.main.vms;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroLocalVm$3$AjcClosure1 extends AroundClosure {
	public MicroLocalVm$3$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		 MicroLocalVm$3.onNext_aroundBody0((MicroLocalVm$3)state[0], (List)state[1], (JoinPoint)state[2]);
		return null;
	}
}

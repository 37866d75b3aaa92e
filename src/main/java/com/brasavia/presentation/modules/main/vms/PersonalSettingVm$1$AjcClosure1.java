/*
 * Lets AspectJ around advice run PersonalSettingVm$1's onError body, taking the target, the
 * Throwable and the join point from closure state slots 0 to 2.
 */
package com.brasavia.presentation.modules.main.vms;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingVm$1$AjcClosure1 extends AroundClosure {
	public PersonalSettingVm$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		 PersonalSettingVm$1.onError_aroundBody0((PersonalSettingVm$1)state[0], (Throwable)state[1], (JoinPoint)state[2]);
		return null;
	}
}

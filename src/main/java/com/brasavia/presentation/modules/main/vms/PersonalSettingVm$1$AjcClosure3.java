/*
 * Lets AspectJ around advice run PersonalSettingVm$1's onNext body, taking the target, the
 * WorkroomResponse.DataBean and the join point from closure state slots 0, 1 and 2.
 */
package com.brasavia.presentation.modules.main.vms;

import com.brasavia.data.net.vo.response.WorkroomResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalSettingVm$1$AjcClosure3 extends AroundClosure {
	public PersonalSettingVm$1$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		 PersonalSettingVm$1.onNext_aroundBody2((PersonalSettingVm$1)state[0], (WorkroomResponse.DataBean)state[1], (JoinPoint)state[2]);
		return null;
	}
}

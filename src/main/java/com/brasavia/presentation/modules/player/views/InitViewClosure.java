/*
 * Wraps MicroWebPlayActivity.initViewBody so the lifecycle aspect can run it: run ignores its
 * arguments and reads the activity and join point from state indexes 0 and 1.
 */
package com.brasavia.presentation.modules.player.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitViewClosure extends AroundClosure {
	public InitViewClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MicroWebPlayActivity activity = (MicroWebPlayActivity)state[0];
		activity.initViewBody((JoinPoint)state[1]);
		return null;
	}
}

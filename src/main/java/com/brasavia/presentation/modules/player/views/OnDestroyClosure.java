/*
 * Wraps MicroWebPlayActivity.onDestroyBody for the lifecycle aspect: run ignores its arguments and
 * passes the join point at state index 1 to the activity at index 0.
 */
package com.brasavia.presentation.modules.player.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnDestroyClosure extends AroundClosure {
	public OnDestroyClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MicroWebPlayActivity activity = (MicroWebPlayActivity)state[0];
		activity.onDestroyBody((JoinPoint)state[1]);
		return null;
	}
}

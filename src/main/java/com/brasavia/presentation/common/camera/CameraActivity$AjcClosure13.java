/*
 * Carries a pending onDestroy call for the aspect. Its run ignores args, casts state[0] to the
 * activity and state[1] to the JoinPoint, runs onDestroy_aroundBody12 and returns null.
 */
package com.brasavia.presentation.common.camera;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraActivity$AjcClosure13 extends AroundClosure {

	public CameraActivity$AjcClosure13(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CameraActivity.onDestroy_aroundBody12((CameraActivity) state[0], (JoinPoint) state[1]);
		return null;
	}
}

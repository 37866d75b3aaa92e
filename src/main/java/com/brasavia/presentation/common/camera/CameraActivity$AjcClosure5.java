/*
 * Carries a pending initView call for the aspect. Its run ignores args, casts state[0] to the
 * activity and state[1] to the JoinPoint, runs initView_aroundBody4 and returns null.
 */
package com.brasavia.presentation.common.camera;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraActivity$AjcClosure5 extends AroundClosure {

	public CameraActivity$AjcClosure5(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CameraActivity.initView_aroundBody4((CameraActivity) state[0], (JoinPoint) state[1]);
		return null;
	}
}

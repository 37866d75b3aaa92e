/*
 * Carries a pending onClick call for the aspect. Its run ignores args, casts the activity, the
 * clicked View and the JoinPoint from state in that order, and runs onClick_aroundBody6.
 */
package com.brasavia.presentation.common.camera;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraActivity$AjcClosure7 extends AroundClosure {

	public CameraActivity$AjcClosure7(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CameraActivity.onClick_aroundBody6((CameraActivity) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}

/*
 * Carries a pending onActivityResult call for the aspect. Its run unboxes requestCode and
 * resultCode from state[1] and state[2], casts the Intent and JoinPoint, and calls
 * onActivityResult_aroundBody16, so the wrapper's array order must match these indexes.
 */
package com.brasavia.presentation.common.camera;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraActivity$AjcClosure17 extends AroundClosure {

	public CameraActivity$AjcClosure17(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CameraActivity.onActivityResult_aroundBody16((CameraActivity) state[0], Conversions.intValue(state[1]),
				Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
		return null;
	}
}

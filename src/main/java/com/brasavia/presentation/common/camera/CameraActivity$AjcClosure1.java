/*
 * Carries a pending onCreate call for the aspect. Its run ignores args, unpacks the activity,
 * Bundle and JoinPoint from state in the order CameraActivity.onCreate stores them, and calls
 * onCreate_aroundBody0.
 */
package com.brasavia.presentation.common.camera;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraActivity$AjcClosure1 extends AroundClosure {

	public CameraActivity$AjcClosure1(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CameraActivity.onCreate_aroundBody0((CameraActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}

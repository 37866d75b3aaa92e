/*
 * Carries a pending onKeyDown call for the aspect. Its run unboxes the key code in state[1] with
 * Conversions.intValue and boxes the boolean from onKeyDown_aroundBody14 with booleanObject,
 * because a closure passes only Objects to and from the aspect.
 */
package com.brasavia.presentation.common.camera;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CameraActivity$AjcClosure15 extends AroundClosure {

	public CameraActivity$AjcClosure15(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.booleanObject(CameraActivity.onKeyDown_aroundBody14((CameraActivity) state[0],
				Conversions.intValue(state[1]), (KeyEvent) state[2], (JoinPoint) state[3]));
	}
}

/*
 * Wraps onCreateOptionsMenuBody for the lifecycle aspect: state holds the activity, menu and join
 * point at indexes 0, 1 and 2, matching the array built in onCreateOptionsMenu, and the boolean
 * result is boxed for return.
 */
package com.brasavia.presentation.modules.player.views;

import android.view.Menu;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnCreateOptionsMenuClosure extends AroundClosure {
	public OnCreateOptionsMenuClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MicroWebPlayActivity activity = (MicroWebPlayActivity)state[0];
		Menu menu = (Menu)state[1];
		JoinPoint point = (JoinPoint)state[2];
		return Conversions.booleanObject(activity.onCreateOptionsMenuBody(menu, point));
	}
}

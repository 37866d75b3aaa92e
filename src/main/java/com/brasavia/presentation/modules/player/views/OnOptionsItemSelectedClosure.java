/*
 * Wraps onOptionsItemSelectedBody for the lifecycle aspect: state holds the activity, menu item
 * and join point at indexes 0, 1 and 2, matching onOptionsItemSelected's array, and the boolean
 * result is boxed with Conversions.booleanObject.
 */
package com.brasavia.presentation.modules.player.views;

import android.view.MenuItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnOptionsItemSelectedClosure extends AroundClosure {
	public OnOptionsItemSelectedClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MicroWebPlayActivity activity = (MicroWebPlayActivity)state[0];
		MenuItem item = (MenuItem)state[1];
		JoinPoint point = (JoinPoint)state[2];
		return Conversions.booleanObject(activity.onOptionsItemSelectedBody(item, point));
	}
}

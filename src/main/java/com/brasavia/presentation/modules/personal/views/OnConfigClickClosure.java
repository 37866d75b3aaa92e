/*
 * Adapts the onConfigClick call for ActivityLifecycleAspect: run reads fragment, clicked view,
 * boxed position and join point from state slots 0 to 3, unboxes the position and calls
 * onConfigClickBody.
 */
package com.brasavia.presentation.modules.personal.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnConfigClickClosure extends AroundClosure {

    public OnConfigClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyOrderFragment.onConfigClickBody((MyOrderFragment)state[0],(View)(state[1]),Conversions.intValue(state[2]),(JoinPoint)(state[3]));
        return null;
    }
}

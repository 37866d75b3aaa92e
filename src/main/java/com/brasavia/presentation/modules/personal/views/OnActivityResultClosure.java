/*
 * Adapts the onActivityResult call for ActivityLifecycleAspect: run reads fragment, boxed
 * requestCode and resultCode, Intent and join point from state slots 0 to 4, unboxes the ints and
 * calls onActivityResultBody.
 */
package com.brasavia.presentation.modules.personal.views;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnActivityResultClosure extends AroundClosure {

    public OnActivityResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyOrderFragment.onActivityResultBody((MyOrderFragment)state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]),(Intent)state[3],(JoinPoint) state[4]);
        return null;
    }
}

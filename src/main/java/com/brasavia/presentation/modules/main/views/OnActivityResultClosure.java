/*
 * Runs onActivityResultBody when the aspect proceeds, unboxing the request and result codes from
 * state[1] and state[2] with Conversions.intValue. The slots must match the order in which
 * onActivityResult packed them.
 */
package com.brasavia.presentation.modules.main.views;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnActivityResultClosure extends AroundClosure { 
    public OnActivityResultClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MaterialListFragment.onActivityResultBody((MaterialListFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}

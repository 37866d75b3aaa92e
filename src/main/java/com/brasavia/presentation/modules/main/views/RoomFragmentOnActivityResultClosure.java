/*
 * Closure whose run unpacks the state built by RoomFragment.onActivityResult: fragment, boxed
 * request and result codes, Intent and join point. It then calls onActivityResultAround, ignoring
 * its own args parameter.
 */
package com.brasavia.presentation.modules.main.views;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RoomFragmentOnActivityResultClosure extends AroundClosure {
    public RoomFragmentOnActivityResultClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        RoomFragment.onActivityResultAround((RoomFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}

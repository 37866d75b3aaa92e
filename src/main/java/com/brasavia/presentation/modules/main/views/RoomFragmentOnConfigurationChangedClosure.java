/*
 * Closure whose run takes the fragment, the new Configuration and the join point from the state
 * built in RoomFragment.onConfigurationChanged, and passes them to onConfigurationChangedAround.
 */
package com.brasavia.presentation.modules.main.views;

import android.content.res.Configuration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RoomFragmentOnConfigurationChangedClosure extends AroundClosure {
    public RoomFragmentOnConfigurationChangedClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        RoomFragment.onConfigurationChangedAround((RoomFragment) state[0], (Configuration) state[1], (JoinPoint) state[2]);
        return null;
    }
}

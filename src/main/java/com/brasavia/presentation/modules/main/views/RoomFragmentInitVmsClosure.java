/*
 * Closure whose run passes its stored fragment and join point to RoomFragment.initVmsAround, which
 * creates the fragment's RoomVm.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RoomFragmentInitVmsClosure extends AroundClosure {
    public RoomFragmentInitVmsClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        RoomFragment.initVmsAround((RoomFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

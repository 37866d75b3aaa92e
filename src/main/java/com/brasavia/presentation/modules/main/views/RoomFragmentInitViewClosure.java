/*
 * Closure whose run passes its stored fragment and join point to RoomFragment.initViewAround,
 * which wires the share buttons.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RoomFragmentInitViewClosure extends AroundClosure {
    public RoomFragmentInitViewClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        RoomFragment.initViewAround((RoomFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

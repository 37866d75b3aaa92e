/*
 * Holds the fragment, clicked view, boxed position and join point; proceeding the closure unboxes
 * slot 2 with Conversions.intValue and calls onMoreClickBody with all four, returning null.
 */
package com.brasavia.presentation.modules.main.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MicroLocalFragment$AjcClosure17 extends AroundClosure {
    public MicroLocalFragment$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        MicroLocalFragment.onMoreClickBody(((MicroLocalFragment) state[0]), ((View) state[1]), Conversions.intValue(state[2]), ((JoinPoint) state[3]));
        return null;
    }
}

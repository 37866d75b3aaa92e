/*
 * Holds the fragment, two boxed ints, the result Intent and the join point; proceeding the closure
 * unboxes slots 1 and 2 and calls onActivityResultBody on the fragment, returning null.
 */
package com.brasavia.presentation.modules.main.views;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MicroLocalFragment$AjcClosure5 extends AroundClosure {
    public MicroLocalFragment$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ((MicroLocalFragment) state[0]).onActivityResultBody(Conversions.intValue(state[1]), Conversions.intValue(state[2]), ((Intent) state[3]), ((JoinPoint) state[4]));
        return null;
    }
}

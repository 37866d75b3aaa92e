/*
 * Calls onMoreClickBody once the aspect proceeds, unpacking the fragment, the view, the position
 * (unboxed with Conversions.intValue) and the join point from state[0] to state[3], as onMoreClick
 * packed them.
 */
package com.brasavia.presentation.modules.main.views;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnMoreClickClosure extends AroundClosure { 
    public OnMoreClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MaterialListFragment.onMoreClickBody((MaterialListFragment) state[0], (View) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}

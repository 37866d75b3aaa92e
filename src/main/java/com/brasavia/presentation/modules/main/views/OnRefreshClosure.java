/*
 * Calls onRefreshBody with the fragment in state[0] and the join point in state[1] when the aspect
 * proceeds, then returns null.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnRefreshClosure extends AroundClosure { 
    public OnRefreshClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MaterialListFragment.onRefreshBody((MaterialListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

/*
 * Calls onLoadMoreBody with the fragment from state[0] and the join point from state[1] when the
 * aspect proceeds, then returns null.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnLoadMoreClosure extends AroundClosure { 
    public OnLoadMoreClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MaterialListFragment.onLoadMoreBody((MaterialListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

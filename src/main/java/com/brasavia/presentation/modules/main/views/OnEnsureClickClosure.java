/*
 * Calls onEnsureClickBody once the aspect proceeds, casting state[0] to the fragment, state[1] to
 * the entered name and state[2] to the join point.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnEnsureClickClosure extends AroundClosure { 
    public OnEnsureClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MaterialListFragment.onEnsureClickBody((MaterialListFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Runs MaterialListFragment.initVmsBody when the aspect proceeds, reading the fragment from
 * state[0] and the join point from state[1] in the order initVms packed them, then returns null.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaterialListFragment$InitVmsClosure extends AroundClosure { 
    public MaterialListFragment$InitVmsClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MaterialListFragment.initVmsBody((MaterialListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

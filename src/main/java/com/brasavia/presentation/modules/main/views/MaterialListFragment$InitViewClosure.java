/*
 * Runs MaterialListFragment.initViewBody when the aspect proceeds, casting state[0] to the
 * fragment and state[1] to the join point in the order initView packed them, then returns null.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MaterialListFragment$InitViewClosure extends AroundClosure { 
    public MaterialListFragment$InitViewClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MaterialListFragment.initViewBody((MaterialListFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

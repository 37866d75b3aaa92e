/*
 * Lets the lifecycle aspect's around advice run the fragment's initView body, using the fragment
 * at index 0 of the closure state and the join point at index 1; run always returns null.
 */
package com.brasavia.presentation.modules.search.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitViewClosure extends AroundClosure {
    public InitViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SearchResultFragment.initViewBody((SearchResultFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

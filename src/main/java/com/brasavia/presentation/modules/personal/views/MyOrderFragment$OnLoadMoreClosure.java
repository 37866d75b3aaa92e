/*
 * Holds a MyOrderFragment and its join point; when an around advice proceeds, run ignores its args
 * and calls onLoadMoreBody with state[0] and state[1].
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyOrderFragment$OnLoadMoreClosure extends AroundClosure {

    public MyOrderFragment$OnLoadMoreClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyOrderFragment.onLoadMoreBody((MyOrderFragment)state[0],(JoinPoint) (state[1]));
        return null;
    }
}

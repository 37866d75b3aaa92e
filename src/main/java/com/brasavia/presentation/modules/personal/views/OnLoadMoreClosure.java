/*
 * Runs MyLiveActivity.onLoadMoreBody when called, casting the activity and join point stored in
 * the closure's state.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnLoadMoreClosure extends AroundClosure {
    public OnLoadMoreClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        MyLiveActivity.onLoadMoreBody((MyLiveActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

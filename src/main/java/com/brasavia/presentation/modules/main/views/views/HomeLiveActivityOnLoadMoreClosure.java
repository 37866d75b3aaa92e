/*
 * AroundClosure for HomeLiveActivity.onLoadMore: run casts state[0] to the activity and state[1]
 * to the JoinPoint, matching the {this, point} order, and calls onLoadMoreBody.
 */
package com.brasavia.presentation.modules.main.views.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeLiveActivityOnLoadMoreClosure extends AroundClosure {
    public HomeLiveActivityOnLoadMoreClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLiveActivity.onLoadMoreBody((HomeLiveActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

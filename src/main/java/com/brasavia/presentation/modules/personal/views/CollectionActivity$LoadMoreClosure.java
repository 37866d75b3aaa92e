/*
 * Lets ActivityLifecycleAspect's around advice run CollectionActivity.onLoadMoreBody later, using
 * the activity in state[0] and the join point in state[1].
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CollectionActivity$LoadMoreClosure extends AroundClosure {
    public CollectionActivity$LoadMoreClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        CollectionActivity.onLoadMoreBody((CollectionActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}

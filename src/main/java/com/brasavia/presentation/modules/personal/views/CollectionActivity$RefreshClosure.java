/*
 * Lets ActivityLifecycleAspect's around advice run CollectionActivity.onRefreshBody later, using
 * the activity in state[0] and the join point in state[1].
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CollectionActivity$RefreshClosure extends AroundClosure {
    public CollectionActivity$RefreshClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        CollectionActivity.onRefreshBody((CollectionActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}

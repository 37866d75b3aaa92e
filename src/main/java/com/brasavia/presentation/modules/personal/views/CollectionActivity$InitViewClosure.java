/*
 * Lets ActivityLifecycleAspect's around advice run CollectionActivity.initViewBody later, using
 * the activity in state[0] and the join point in state[1].
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CollectionActivity$InitViewClosure extends AroundClosure {
    public CollectionActivity$InitViewClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        CollectionActivity.initViewBody((CollectionActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}

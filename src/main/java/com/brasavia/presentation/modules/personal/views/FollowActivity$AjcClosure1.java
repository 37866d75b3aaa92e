/*
 * Runs FollowActivity.initVmsBody with the activity and join point packed at state[0] and
 * state[1], so ActivityLifecycleAspect's advice can proceed into the view-model setup.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowActivity$AjcClosure1 extends AroundClosure {
    
    public FollowActivity$AjcClosure1(Object[] args) { super(args); }
    
    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        FollowActivity.initVmsBody(((FollowActivity) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}

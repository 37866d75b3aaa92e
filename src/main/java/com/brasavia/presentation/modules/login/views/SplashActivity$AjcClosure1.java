package com.brasavia.presentation.modules.login.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashActivity$AjcClosure1 extends AroundClosure {

    public SplashActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Runs the body of initSdks when SecurityAspect proceeds. The state holds the activity and the
     * join point, in the order initSdks put them into args.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SplashActivity.initSdks_aroundBody0((SplashActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

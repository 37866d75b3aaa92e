package com.brasavia.presentation.modules.login.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginActivity$AjcClosure1 extends AroundClosure {

    public LoginActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Runs the body of initSdks when SecurityAspect proceeds. The state holds the activity and the
     * join point, in the order initSdks put them into args.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginActivity.initSdks_aroundBody0((LoginActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

/*
 * Closure whose run executes LoginFragment.initViewBody on the stored fragment.
 */
package com.brasavia.presentation.modules.login.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginFragment$AjcClosure1 extends AroundClosure {
    public LoginFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        // Reads state filled by the constructor, not run's own argument, and returns null because
        // the body is void.
        LoginFragment.initViewBody((LoginFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

/*
 * Closure whose run executes ModifyPwdPromptFragment.initViewBody on the stored fragment.
 */
package com.brasavia.presentation.modules.login.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModifyPwdPromptFragment$AjcClosure1 extends AroundClosure {
    public ModifyPwdPromptFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) {
        // Reads state filled by the constructor, not run's own argument, and returns null because
        // the body is void.
        ModifyPwdPromptFragment.initViewBody((ModifyPwdPromptFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

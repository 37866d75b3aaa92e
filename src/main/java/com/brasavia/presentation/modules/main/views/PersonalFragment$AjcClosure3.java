/*
 * AspectJ around-closure for initView. run ignores its argument array, casts state slot 0 to the
 * fragment and slot 1 to the join point, calls initViewImpl and returns null.
 */
package com.brasavia.presentation.modules.main.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalFragment$AjcClosure3 extends AroundClosure {
    public PersonalFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        com.brasavia.presentation.modules.main.views.PersonalFragment.initViewImpl((PersonalFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}

/*
 * Runs PersonalInfoActivity.onShareClickBody with the activity and join point held at state
 * indexes 0 and 1 when the lifecycle aspect proceeds, then returns null.
 */
package com.brasavia.presentation.modules.webview.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnShareClickClosure extends AroundClosure {
    public OnShareClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonalInfoActivity.onShareClickBody((PersonalInfoActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

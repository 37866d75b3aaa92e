/*
 * An AspectJ AroundClosure whose run calls PrePayActivity.initViewAround on the activity it was
 * built with.
 */
package com.brasavia.presentation.modules.webview.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

final class PrePayActivity$InitViewClosure extends AroundClosure {
    public PrePayActivity$InitViewClosure(Object[] b) {
        super(b);
    }

    @Override
    public Object run(Object[] args) {
        // The state array is the one given to the constructor: slot 0 holds the activity and slot
        // 1 the JoinPoint. The args given to run are not read.
        Object[] state = (Object[])this.state;
        (( PrePayActivity) state[0]).initViewAround((JoinPoint) state[1]);
        // The called method's result is not used, so run always yields null.
        return null;
    }
}

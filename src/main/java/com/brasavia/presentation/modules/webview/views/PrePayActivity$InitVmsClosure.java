/*
 * An AspectJ AroundClosure whose run calls the static PrePayActivity.initVmsAround, passing it the
 * activity and JoinPoint it was built with.
 */
package com.brasavia.presentation.modules.webview.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

final class PrePayActivity$InitVmsClosure extends AroundClosure {
    public PrePayActivity$InitVmsClosure(Object[] b) {
        super(b);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The target is static, so the activity from slot 0 is passed as its first argument. The
        // args given to run are ignored, and null is returned.
        PrePayActivity.initVmsAround((PrePayActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

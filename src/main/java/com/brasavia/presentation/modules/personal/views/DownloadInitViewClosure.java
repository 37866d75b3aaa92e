/*
 * Around closure that, when the aspect runs it, calls initViewBody on the DownloadUrlActivity in
 * state slot 0 with the join point from slot 1.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadInitViewClosure extends AroundClosure {
    public DownloadInitViewClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] objects) {
        Object[] state = this.state;
        ((DownloadUrlActivity) state[0]).initViewBody((JoinPoint) state[1]);
        return null;
    }
}

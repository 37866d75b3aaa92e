/*
 * Around closure that, when the aspect runs it, passes the DownloadUrlActivity in state slot 0 and
 * the join point in slot 1 to initVmsBody.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadInitVmsClosure extends AroundClosure {
    public DownloadInitVmsClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] objects) {
        Object[] state = this.state;
        DownloadUrlActivity.initVmsBody((DownloadUrlActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

/*
 * Holds the activity and join point of one initVms call so the lifecycle aspect can run the real
 * UploadActivity initVms body when it proceeds.
 */
package com.brasavia.presentation.modules.demo.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UploadActivity$AjcClosure1 extends AroundClosure {
    public UploadActivity$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        UploadActivity.initVms_aroundBody0((UploadActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}

/*
 * Holds the arguments of one onActivityResult call so the lifecycle aspect can run the real
 * UploadActivity handler. The two codes are stored boxed, and run unboxes them with
 * Conversions.intValue before the call.
 */
package com.brasavia.presentation.modules.demo.views;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UploadActivity$AjcClosure3 extends AroundClosure {
    public UploadActivity$AjcClosure3(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        UploadActivity.onActivityResult_aroundBody2((UploadActivity)state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent)state[3], (JoinPoint)state[4]);
        return null;
    }
}

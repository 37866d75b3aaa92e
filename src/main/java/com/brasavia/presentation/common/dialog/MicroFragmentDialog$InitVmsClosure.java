/*
 * Wraps the initVms body so the lifecycle aspect's around advice can run it by proceeding through
 * this closure.
 */
package com.brasavia.presentation.common.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroFragmentDialog$InitVmsClosure extends AroundClosure {
    public MicroFragmentDialog$InitVmsClosure(Object[] args) {
        super(args);
    }

    /**
     * Ignores its argument and uses the state captured at construction: slot 0 is the dialog, slot
     * 1 the join point; returns null for void.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        MicroFragmentDialog.initVmsBody((MicroFragmentDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}

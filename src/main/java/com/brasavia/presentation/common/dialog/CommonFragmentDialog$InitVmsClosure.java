/*
 * Wraps the initVms body so the lifecycle aspect's around advice can run it by proceeding through
 * this closure.
 */
package com.brasavia.presentation.common.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommonFragmentDialog$InitVmsClosure extends AroundClosure {
    public CommonFragmentDialog$InitVmsClosure(Object[] args) {
        super(args);
    }

    /**
     * Ignores its argument and uses the state captured at construction: slot 0 is the dialog, slot
     * 1 the join point; returns null for void.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommonFragmentDialog.initVmsBody((CommonFragmentDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}

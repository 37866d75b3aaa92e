/*
 * Closure that AddCourseFragmentDialog.initVms hands to the aspect; run ignores its argument and
 * calls initVmsBody with the dialog and join point held at state indexes 0 and 1.
 */
package com.brasavia.presentation.common.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitVmsClosure extends AroundClosure {

    public InitVmsClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {

        //执行原始的 initVms 逻辑
        Object[] state = this.state;
        AddCourseFragmentDialog.initVmsBody((AddCourseFragmentDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}

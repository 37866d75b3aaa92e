/*
 * Closure that AddCourseFragmentDialog.initView hands to the aspect; run ignores its argument and
 * calls initViewBody with the dialog and join point held at state indexes 0 and 1.
 */
package com.brasavia.presentation.common.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitViewClosure extends AroundClosure {

    public InitViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {

        //执行原始的 initView 逻辑
        Object[] state = this.state;
        AddCourseFragmentDialog.initViewBody((AddCourseFragmentDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}

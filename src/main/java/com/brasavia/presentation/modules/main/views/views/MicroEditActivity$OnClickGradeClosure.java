/*
 * Around-advice closure for onClickGrade: run takes the activity and join point from the state
 * array and passes both to onClickGradeAroundBody, returning null.
 */
package com.brasavia.presentation.modules.main.views.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroEditActivity$OnClickGradeClosure extends AroundClosure {
    public MicroEditActivity$OnClickGradeClosure(Object[] args){super(args);}
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[])this.state;
        MicroEditActivity.onClickGradeAroundBody((MicroEditActivity) state[0], (JoinPoint) state[1]);return null;
    }
}

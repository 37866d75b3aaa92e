/*
 * Around-advice closure for onClickState: run takes the activity and join point from the state
 * array and passes both to onClickStateAroundBody, returning null.
 */
package com.brasavia.presentation.modules.main.views.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroEditActivity$OnClickStateClosure extends AroundClosure {
    public MicroEditActivity$OnClickStateClosure(Object[] args){super(args);}
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[])this.state;
        MicroEditActivity.onClickStateAroundBody((MicroEditActivity) state[0], (JoinPoint) state[1]);return null;
    }
}

/*
 * Around-advice closure for onClickDelete: run takes the activity and join point from the state
 * array and passes both to onClickDeleteAroundBody, returning null.
 */
package com.brasavia.presentation.modules.main.views.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroEditActivity$OnClickDeleteClosure extends AroundClosure {
    public MicroEditActivity$OnClickDeleteClosure(Object[] args){super(args);}
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[])this.state;
        MicroEditActivity.onClickDeleteAroundBody((MicroEditActivity) state[0], (JoinPoint) state[1]);return null;
    }
}

/*
 * Around-advice closure for onClickSave: run takes the activity and join point from the state
 * array and passes both to onClickSaveAroundBody, returning null.
 */
package com.brasavia.presentation.modules.main.views.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroEditActivity$OnClickSaveClosure extends AroundClosure {
    public MicroEditActivity$OnClickSaveClosure(Object[] args){super(args);}
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[])this.state;
        MicroEditActivity.onClickSaveAroundBody((MicroEditActivity) state[0], (JoinPoint) state[1]);return null;
    }
}

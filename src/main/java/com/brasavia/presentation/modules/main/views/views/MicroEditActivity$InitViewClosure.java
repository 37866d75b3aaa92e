/*
 * Around-advice closure for initView: run takes the activity and join point from the state array
 * and calls its initViewAroundBody, returning null.
 */
package com.brasavia.presentation.modules.main.views.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MicroEditActivity$InitViewClosure extends AroundClosure {
    public MicroEditActivity$InitViewClosure(Object[] args){super(args);}
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[])this.state;
        ((MicroEditActivity)state[0]).initViewAroundBody((JoinPoint) state[1]);return null;
    }
}

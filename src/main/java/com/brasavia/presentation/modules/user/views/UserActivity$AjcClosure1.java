/*
 * Around-closure for UserActivity.onCreate. Its run unpacks the state as activity, the possibly
 * null saved-instance Bundle and the JoinPoint, in the order onCreate packed them, and calls
 * onCreate_aroundBody0.
 */
package com.brasavia.presentation.modules.user.views;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserActivity$AjcClosure1 extends AroundClosure {
    public UserActivity$AjcClosure1(Object[] args) {
        super(args);
        
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        UserActivity.onCreate_aroundBody0((UserActivity)state[0],(Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}

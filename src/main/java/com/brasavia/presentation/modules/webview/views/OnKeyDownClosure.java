/*
 * Runs PersonalInfoActivity.onKeyDownBody when the lifecycle aspect proceeds: the activity sits at
 * state index 0, the boxed key code at 1, the event at 2 and the join point at 3, and the boolean
 * result comes back boxed.
 */
package com.brasavia.presentation.modules.webview.views;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnKeyDownClosure extends AroundClosure {
    public OnKeyDownClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(PersonalInfoActivity.onKeyDownBody((PersonalInfoActivity) state[0], Conversions.intValue(state[1]), (KeyEvent) state[2], (JoinPoint) state[3]));
    }
}

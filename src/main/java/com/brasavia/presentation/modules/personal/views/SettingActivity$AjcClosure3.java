/*
 * Holds a saved SettingActivity and its join point so that an around advice can proceed into the
 * real body of initView.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingActivity$AjcClosure3 extends AroundClosure {

    public SettingActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the captured state rather than the run arguments, casting state[0] to the activity
        // and state[1] to the join point.
        SettingActivity.initView_aroundBody2((SettingActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

/*
 * Holds a saved SettingActivity and its join point so that an around advice can proceed into the
 * real body of initVms.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingActivity$AjcClosure1 extends AroundClosure {

    public SettingActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run are ignored; state[0] is the activity and state[1] the join point
        // captured at construction.
        SettingActivity.initVms_aroundBody0((SettingActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

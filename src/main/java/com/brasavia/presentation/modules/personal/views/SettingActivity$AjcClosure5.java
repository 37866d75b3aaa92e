/*
 * Lets the permission advice proceed into the real download body of SettingActivity.downloadApk,
 * using the activity and join point saved in its state array.
 */
package com.brasavia.presentation.modules.personal.views;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Internal compiler generated class to help implement proceed
public class SettingActivity$AjcClosure5 extends AroundClosure {

    public SettingActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SettingActivity.downloadApk_aroundBody4((SettingActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}

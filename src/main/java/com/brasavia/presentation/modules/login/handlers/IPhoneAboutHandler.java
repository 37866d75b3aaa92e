/*
 * Declares two callbacks: getYzm receives a CountDownButton from its caller, and checkYzm takes no
 * arguments.
 */
package com.brasavia.presentation.modules.login.handlers;

import com.brasavia.presentation.common.views.CountDownButton;

public interface IPhoneAboutHandler {
    /**
     * 发送验证码
    */

    void getYzm(CountDownButton view);

    /**
     * 确认验证码提交
    */

    void checkYzm();
}

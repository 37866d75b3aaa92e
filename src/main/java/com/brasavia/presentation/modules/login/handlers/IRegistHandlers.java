/*
 * Declares a single no-argument callback, onClickRegist, with no state of its own.
 */
package com.brasavia.presentation.modules.login.handlers;

public interface IRegistHandlers {

    /**
     * 点击注册
    */
    void onClickRegist();
}

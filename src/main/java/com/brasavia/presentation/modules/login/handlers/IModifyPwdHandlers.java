/*
 * Declares a single no-argument callback, onClickNext, with no state of its own.
 */
package com.brasavia.presentation.modules.login.handlers;

public interface IModifyPwdHandlers {
    /***
     * 点击下一步按钮
     */
    void onClickNext();
}

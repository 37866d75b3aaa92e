/*
 * Declares a single no-argument callback, onClickConfirm, with no state of its own.
 */
package com.brasavia.presentation.modules.login.handlers;

public interface IPromptConfirmHandlers {

    /***
     * 点击确认
     */
    void onClickConfirm();
}

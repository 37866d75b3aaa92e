/*
 * Declares a single no-argument callback, onEnsureClick, for whatever class implements it.
 */
package com.brasavia.presentation.modules.login.handlers;

public interface IEnsureNameHandler {
    /**
     * 确定按钮 点击事件
    */
    void onEnsureClick();
}

package com.brasavia.presentation.modules.login.handlers;

/**
 * Declares three no-argument callbacks for a screen to implement.
 */
public interface LoginHandler {
    void onLoginClick();

    void onRegisterClick();

    void forgotPwd();
}

/*
 * View model for the splash screen that builds a login request from account, password and
 * verification code and sends it through the shared NetWorks instance.
 */
package com.brasavia.presentation.modules.login.vms;

import com.brasavia.data.net.NetWorks;
import com.brasavia.data.net.vo.request.LoginRequest;
import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.login.views.SplashActivity;

/**
 * @Description: 闪屏页
 */
public class SplashVm extends BaseViewModel<SplashActivity> {

    public SplashVm(SplashActivity view) {
        super(view);
    }

    /**
     * 登录
     *
     * @param username 登录账号
     * @param password 登录密码
     * @param code     登录验证码
     */
    public void login(String username, String password, String code) {
        LoginRequest loginRequest = new LoginRequest(username, password, code);
        // The SplashVm$1 subscriber, built with this view model, receives the login outcome from
        // this subscription.
        NetWorks.getInstance().login(loginRequest)
                .subscribe(new SplashVm$1(this, t));
    }
}

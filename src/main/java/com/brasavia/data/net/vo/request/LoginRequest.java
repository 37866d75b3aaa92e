/*
 * Carries the account, password and verification code for a login call; the fields are set only in
 * the constructor and have no setters.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 账号登录
 */

public class LoginRequest extends BaseRequest {

    public LoginRequest(String username, String password, String code) {
        this.username = username;
        this.password = password;
        this.code = code;
    }

    private String username;//登录账号
    private String password;//登录密码
    private String code;//验证码
}

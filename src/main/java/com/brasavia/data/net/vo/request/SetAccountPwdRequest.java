/*
 * Holds the account name with the old and new passwords for a password change.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 修改账号密码
 */

public class SetAccountPwdRequest extends BaseRequest {
    /**
     * newPassWord 新密码
     * oldPassWord 旧密码
     * account 当前登录账号
     */
    private String account;
    private String oldPassWord;
    private String newPassWord;

    /**
     * The username argument becomes account; the passwords are copied as given.
     */
    public SetAccountPwdRequest(String userid, String username, String schoolid, String oldPassWord, String newPassWord) {
        this.account = username;
        this.oldPassWord = oldPassWord;
        this.newPassWord = newPassWord;
    }
}

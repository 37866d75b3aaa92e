/*
 * Holds mobile, verification code, new password and account type for a password reset.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 忘记密码并且设置新的密码
 */

public class ForgetPwdAndSetNewPwdReqeust extends BaseRequest {

    public ForgetPwdAndSetNewPwdReqeust(String mobile, int type, String code, String pwd) {
        this.mobile = mobile;
        this.type = type;
        this.code = code;
        this.pwd = pwd;
    }

    private String mobile;
    private int type;
    private String code;
    private String pwd;

    /**
     * Values for the type argument: 2 for a student, 4 for a parent.
     */
    public static final int TYPE_STUDENT = 2;//学生类型
    public static final int TYPE_PARENT = 4;//家长类型
}

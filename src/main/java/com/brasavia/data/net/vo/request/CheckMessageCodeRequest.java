/*
 * Holds a phone, code and step for checking a code during password reset; here step is a String.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 *
 * 忘记密码,验证手机号码是否有效
 */
public class CheckMessageCodeRequest extends BaseRequest {


    public CheckMessageCodeRequest(String phone, String code, String step) {
        this.phone = phone;
        this.code = code;
        this.step = step;
    }

    private String phone;
    private String code;
    private String step;
}

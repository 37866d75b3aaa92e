/*
 * Holds the phone-binding step: the number, an optional verification code and which step this is.
 * GET_YZM (0) asks for a code; BOUND (1) submits it.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 绑定手机号码
 */

public class BindPhoneRequest extends BaseRequest {

    public static final int GET_YZM = 0;//获取验证码参数
    public static final int BOUND =1;//绑定参数

    /**
     * Used for the GET_YZM step, where no code exists yet, so code stays null.
     */
    public BindPhoneRequest(String phone, int step) {
        this.phone = phone;
        this.step = step;
    }

    public BindPhoneRequest() {
    }

    /**
     * The BOUND step needs the code the user received, so this form sets all three fields.
     */
    public BindPhoneRequest(String phone, String code, int step) {
        this.phone = phone;
        this.code = code;
        this.step = step;
    }

    private String phone;//手机号码

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String code;//验证码

    public void setCode(String code) {
        this.code = code;
    }

    private int step;//下一步操作

    public void setStep(int step) {
        this.step = step;
    }
}

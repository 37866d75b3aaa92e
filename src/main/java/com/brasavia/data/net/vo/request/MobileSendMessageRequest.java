/*
 * Holds a phone number for sending an SMS, optionally with a purpose type and the code received.
 * The TYPE constants are the values passed as type.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 手机发送信息请求类
 */

public class MobileSendMessageRequest extends BaseRequest {

    /**
     * This form leaves type at 0, which matches none of the constants, and code null.
     */
    public MobileSendMessageRequest(String mobile) {
        this.mobile = mobile;
    }

    public static final int TYPE_STUDENT = 2;//学生类型
    public static final int TYPE_PARENT = 6;//家长类型
    public static final int TYPE_BIND_PHONE = 4;//绑定手机号码
    public static final int TYPE_PARENT_REG = 5;//家长注册


    /**
     * Sets the purpose without a code, for the send step before the user has one.
     */
    public MobileSendMessageRequest(String mobile, int type) {
        this.mobile = mobile;
        this.type = type;

    }

    /**
     * Adds the received code, for the step where it is checked.
     */
    public MobileSendMessageRequest(String mobile, int type, String code) {
        this.mobile = mobile;
        this.type = type;
        this.code = code;
    }

    //提交的参数
    private String mobile;//手机号码
    private int type;//类型
    private String code;//验证码

}

/*
 * Holds a parent's mobile and verification code; type is fixed at 1.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 家长发送手机短信
 */

public class ParentsSendMobileMessageRequest extends BaseRequest {


    public ParentsSendMobileMessageRequest(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }

    private String mobile;//家长的手机号码
    private String code;//验证码
    /**
     * No constructor or setter changes this value.
     */
    private int type=1;//类型
}

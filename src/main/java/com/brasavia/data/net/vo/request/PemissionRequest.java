/*
 * Holds a teacher application: account id, real name and contact details, plus the ID card number.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 申请老师
 */

public class PemissionRequest extends BaseRequest {

    /**
     * All seven values are strings stored as passed, with no format checks.
     */
    public PemissionRequest(String userid, String realname, String email, String mobile, String qq, String weixin, String cardid) {
        this.userid = userid;
        this.realname = realname;
        this.email = email;
        this.mobile = mobile;
        this.qq = qq;
        this.weixin = weixin;
        this.cardid = cardid;
    }

    private String userid;//账号id
    private String realname;//真实姓名
    private String email;//邮箱
    private String mobile;//手机
    private String qq;//qq
    private String weixin;//微信
    private String cardid;//身份证号码
}

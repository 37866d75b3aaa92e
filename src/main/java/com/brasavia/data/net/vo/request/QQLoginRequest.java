/*
 * Holds the QQ openid, access token and code for login.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: QQ登陆的数据请求类
 */

public class QQLoginRequest extends BaseRequest {

    public QQLoginRequest(String openid, String accesstoken, String code) {
        this.openid = openid;
        this.accesstoken = accesstoken;
        this.code = code;
    }

    //qqLogin的必要参数
    private String openid;
    private String accesstoken;

    private String code;

}

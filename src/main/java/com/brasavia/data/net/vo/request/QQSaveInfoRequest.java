/*
 * Holds profile details completed after a QQ login. Two constructors fill different subsets.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 完善用户在登陆成功后的信息
 */

public class QQSaveInfoRequest extends BaseRequest {


    private String openid;
    private String accesstoken;
    private String code;
    private String realname;
    private String img;
    private String type;
    private String schoolid;
    private String sex;

    /**
     * Sets code but leaves schoolid and sex null.
     */
    public QQSaveInfoRequest(String openid, String accesstoken, String code, String realname, String img, String type) {
        this.openid = openid;
        this.accesstoken = accesstoken;
        this.code = code;
        this.realname = realname;
        this.img = img;
        this.type = type;
    }

    /**
     * Sets schoolid and sex but leaves code null. Java picks this overload by its seven arguments.
     */
    public QQSaveInfoRequest(String openid, String accesstoken, String realname, String img, String type, String schoolid, String sex) {
        this.openid = openid;
        this.accesstoken = accesstoken;
        this.realname = realname;
        this.img = img;
        this.type = type;
        this.schoolid = schoolid;
        this.sex = sex;
    }
}

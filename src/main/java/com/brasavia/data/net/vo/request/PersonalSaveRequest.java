/*
 * Holds profile edits from the personal center: teacher id, name, background image, avatar,
 * address and bio.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 个人中心-->编辑资料
 */

public class PersonalSaveRequest extends BaseRequest {

    public PersonalSaveRequest(String userid, String realname, String cover, String img, String site, String resume) {
        this.userid = userid;
        this.realname = realname;
        this.cover = cover;
        // The img argument becomes the avatar field.
        this.avatar = img;
        this.site = site;
        this.resume = resume;
    }

    private String userid;//教师Id
    private String realname;//真实姓名
    private String cover;//背景大图
    private String avatar;//头像
    private String site;//地址
    private String resume;//个人简介

}

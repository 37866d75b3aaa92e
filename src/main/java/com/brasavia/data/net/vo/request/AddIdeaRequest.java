/*
 * Holds a feedback submission: the text, device screen info and system version. client starts at
 * 2, marking the phone.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 用户提交意见与反馈
 */

public class AddIdeaRequest extends BaseRequest {

    public AddIdeaRequest(String content, String mobile_info, String version) {
        this.content = content;
        this.mobile_info = mobile_info;
        this.version = version;
    }

    /**
     * The no-arg form leaves content, mobile_info and version null; client stays 2.
     */
    public AddIdeaRequest() {
    }

    /**
     * 1为pc
     * 2为手机
     */
    private int client = 2;
    /**
     * 反馈的内容
     */
    private String content;
    /**
     * 手机的分辨率
     */
    private String mobile_info;
    /**
     * 系统的版本
     */
    private String version;

}

/*
 * Holds the key of the config set to fetch.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 获取过滤的配置信息
 */

public class GetConfigRequest extends BaseRequest {

    /**
     * The no-arg constructor keeps this default, "study_section".
     */
    private String k="study_section";

    public GetConfigRequest(String k) {
        this.k = k;
    }

    public GetConfigRequest() {
    }

    public void setK(String k) {
        this.k = k;
    }
}

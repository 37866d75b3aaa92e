/*
 * Holds the userid whose history is cleared.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 清空历史记录
 */

public class HistoryClearRequest extends BaseRequest {

    public HistoryClearRequest(String userid) {
        this.userid = userid;
    }

    private String userid;
}

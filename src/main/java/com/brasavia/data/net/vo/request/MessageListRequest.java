package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 获取消息列表
 * <p>
 * MessageVm only ever sets the page; the user goes in the request headers.
 */

public class MessageListRequest extends BaseRequest {

    private int page;//页数

    public void setPage(int page) {
        this.page = page;
    }
}

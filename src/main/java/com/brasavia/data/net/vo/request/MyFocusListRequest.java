/*
 * Parameters for the user's follow list: user id, page and page size. Only the page can change
 * after construction, through setPageIndex.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 我的关注列表
 */

public class MyFocusListRequest extends BaseRequest {

    public MyFocusListRequest(String userid, int page, int limit) {
        this.userid = userid;
        this.page = page;
        this.limit = limit;
    }

    private String userid;//用户id
    private int page;//页数
    private int limit;//显示条数

    public void setPageIndex(int page) {
        this.page = page;
    }
}

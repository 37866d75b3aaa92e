/*
 * Request parameters for the resources that can be bound to a course chapter. The constructor sets
 * the user, school, chapter, paging and keyword; afterwards only the page can change.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 获取课程章节可绑定的资源(资料或微课)
 */

public class MaterialResourceRequest extends BaseRequest {

    public MaterialResourceRequest(String userid, String schoolid, int cha_id, int page, int limit, String wd) {
        this.userid = userid;
        this.schoolid = schoolid;
        this.cha_id = cha_id;
        this.page = page;
        this.limit = limit;
        this.wd = wd;
    }

    private String userid;//用户id
    private String schoolid;//学校id
    private int cha_id;//章节id
    private int page;//页数
    private int limit;//显示条数
    private String wd;//关键字

    /**
     * Moving to another page only replaces the page number, so one request object can be reused
     * for each page of the same search.
     */
    public void setPageIndex(int page) {
        this.page = page;
    }
}

package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 我的课程列表
 * <p>
 * Sent to the same endpoint as the userid form of SearchRequest, with the same keys.
 */

public class MyCourseListRequest extends BaseRequest {

    public MyCourseListRequest(String userid, int page, int limit, String schoolid, int examine_state) {
        this.userid = userid;
        this.page = page;
        this.limit = limit;
        this.schoolid = schoolid;
        this.examine_state = examine_state;
    }

    private String userid;//老师的id
    private int page;//页数
    private int limit;//显示条数
    private String schoolid;//学校id
    private int examine_state;//审核状态, -1 全部

    public void setPage(int page) {
        this.page = page;
    }
}

package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 获取微课列表
 */

public class MicroCourseListRequest extends BaseRequest {

    /**
     * is_publish and examine_state filter as in SearchRequest; -1 asks for any state.
     */
    public MicroCourseListRequest(String userid, int page, int limit, String schoolid, int is_publish, int examine_state) {
        this.userid = userid;
        this.page = page;
        this.limit = limit;
        this.schoolid = schoolid;
        this.is_publish = is_publish;
        this.examine_state = examine_state;
    }

    /**
     * Paging only, for lists read from the local database.
     */
    public MicroCourseListRequest(int page, int limit) {
        this.page = page;
        this.limit = limit;
    }

    private String userid;//用户id
    private int page;//页数
    private int limit;//显示条数
    private String schoolid;//学校id
    private int is_publish;//1,发布的，0,未发布的
    private int examine_state;//审核状态

    public void setPage(int page) {
        this.page = page;
    }
}

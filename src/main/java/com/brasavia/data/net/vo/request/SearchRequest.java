/*
 * Holds a paged course or micro-course search. Its three constructors cover keyword search,
 * keyword search with a type, and a listing for one teacher. Getters and setters let the page,
 * limit, keyword and user change between calls.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 通过老师搜索微课或课程
 */

public class SearchRequest extends BaseRequest {


    /**
     * userid is filled with "-1" because this form takes no user; type stays null.
     */
    public SearchRequest(int page, int limit, String wd, int is_publish, String schoolid, int examine_state) {
        this.page = page;
        this.limit = limit;
        this.wd = wd;
        this.is_publish = is_publish;
        this.schoolid = schoolid;
        this.examine_state = examine_state;
        this.userid = "-1";
    }

    /**
     * Same as the six-argument form, plus a type such as 1010 or 1011.
     */
    public SearchRequest(int page, int limit, String wd, int is_publish, String schoolid, int examine_state, String type) {
        this.page = page;
        this.limit = limit;
        this.wd = wd;
        this.is_publish = is_publish;
        this.schoolid = schoolid;
        this.examine_state = examine_state;
        this.userid = "-1";
        this.type = type;
    }

    /**
     * Teacher form: wd keeps "", is_publish stays 0 and type stays null.
     */
    public SearchRequest(String userid, int page, int limit, String schoolid, int examine_state) {
        this.userid = userid;
        this.page = page;
        this.limit = limit;
        this.schoolid = schoolid;
        this.examine_state = examine_state;
    }

    private String userid;//老师的id
    private int page;//页数
    private int limit;//显示条数
    private String wd = "";
    private int is_publish;//1,发布的课程，0,预览的课程
    private String schoolid = "";
    //审核状态: 1 审核通过, 2 审核未通过
    private int examine_state;

    private String type;// 1010 老师自己的课程 1011 老师入驻的其他课程

    /**
     * Omits type. For example, page 2 and limit 10 with other fields at their defaults from the
     * teacher form give "SearchRequest{userid=…, page=2, limit=10, wd='', is_publish=0,
     * schoolid='…', examine_state=…}".
     */
    @Override
    public String toString() {
        return "SearchRequest{" +
                "userid=" + userid +
                ", page=" + page +
                ", limit=" + limit +
                ", wd='" + wd + '\'' +
                ", is_publish=" + is_publish +
                ", schoolid='" + schoolid + '\'' +
                ", examine_state=" + examine_state +
                '}';
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getPage() {
        return page;
    }

    /**
     * Changing the page alone lets the same query fetch the next page.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * These accessors are named getwd and setwd in lowercase, so callers must use those names.
     */
    public String getwd() {
        return wd;
    }

    public void setwd(String wd) {
        this.wd = wd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}

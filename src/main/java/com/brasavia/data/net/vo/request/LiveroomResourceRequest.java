/*
 * Holds a paged query for a teacher's live resources, filtered by school, live status and chapter.
 * toString renders the fields as a query string, and setPage lets the same object fetch the next
 * page.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 获取老师直播资源
 */

public class LiveroomResourceRequest extends BaseRequest {

    public LiveroomResourceRequest(String userid, int page, int per_page, String schoolid, int liveStatus, int chapterId) {
        this.userid = userid;
        this.page = page;
        this.per_page = per_page;
        this.schoolid = schoolid;
        this.liveStatus = liveStatus;
        this.chapterId = chapterId;
    }

    private String userid;
    private int page;
    private int per_page;
    private String schoolid;
    private int liveStatus;
    private int chapterId;
    private String wd = "";

    /**
     * Joins the fields as key=value pairs without URL-encoding. For example, userid "7", page 1,
     * per_page 10, schoolid "3", liveStatus 0 and chapterId 5 give
     * "userid=7&page=1&per_page=10&schoolid=3&liveStatus=0&chapterId=5&wd=". wd is written with an
     * empty value.
     */
    @Override
    public String toString() {
        return "userid=" + userid +
                "&page=" + page +
                "&per_page=" + per_page +
                "&schoolid=" + schoolid +
                "&liveStatus=" + liveStatus +
                "&chapterId=" + chapterId +
                "&wd=";
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}

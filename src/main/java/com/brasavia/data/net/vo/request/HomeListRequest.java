/*
 * Holds the school id plus one size limit for each home-page section.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 首页列表的请求类
 */

public class HomeListRequest extends BaseRequest {

    /**
     * Each limit caps one section: banners, courseware, courses, live sessions and teachers.
     */
    public HomeListRequest(String schoolid, int bannerLimit, int coursewareLimit, int courseLimit, int liveLimit, int teaLimit) {
        this.schoolid = schoolid;
        this.bannerLimit = bannerLimit;
        this.coursewareLimit = coursewareLimit;
        this.courseLimit = courseLimit;
        this.liveLimit = liveLimit;
        this.teaLimit = teaLimit;
    }

    private String schoolid;
    private int bannerLimit;
    private int coursewareLimit;
    private int courseLimit;
    private int liveLimit;
    private int teaLimit;
}

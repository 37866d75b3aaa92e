/*
 * Supplies fixed lists built in code for the main screens: banners, a mixed home feed, course and
 * teacher items, and search history. getPersonWithAds assembles the feed by putting a TitleBean
 * before each group of items and giving each title the same tag as its items, so list holders can
 * tell sections apart by class and tag. Every method builds a new ArrayList on each call, so a
 * change one caller makes to a list never reaches another caller.
 */
package com.brasavia.presentation.modules.main.models;

import java.util.ArrayList;
import java.util.List;

public class DataProvider {

    /**
     * Four banners, each pairing an image URL with a link target.
     */
    public static List<BannerBean> getAdList() {
        List<BannerBean> arr = new ArrayList<>();
        arr.add(new BannerBean("http://i2.hdslb.com/u_user/e97a1632329cac1fa6ab3362e7233a08.jpg", "http://www.bilibili.com/topic/v2/1004.html"));
        arr.add(new BannerBean("http://i1.hdslb.com/u_user/80fcc32d0b5d3565377847bd9dd06dc3.jpg", "http://www.bilibili.com/topic/1003.html"));
        arr.add(new BannerBean("http://i2.hdslb.com/u_user/f19f0e44328a4190a48acf503c737c50.png", "http://yoo.bilibili.com/html/activity/cq2015/index.html"));
        arr.add(new BannerBean("http://i1.hdslb.com/u_user/7ee1aeadc8257f43fa6b806717c9c398.png", "http://www.bilibili.com/html/activity-acsociety.html"));
        return arr;
    }

    /**
     * Order matters: four sections, each a title followed by its items. Pages below 4 yield 4
     * titles + 8 + 8 + 8 + 6 = 34 entries; from page 4 on, the teacher group is empty, giving 28
     * entries, and the teacher title is still present.
     */
    public static List<Object> getPersonWithAds(int page) {
        List<Object> arrAll = new ArrayList<>();
        arrAll.add(new TitleBean("精彩课程","excellent_course"));
        arrAll.addAll(getExcellentCourseList("excellent_course"));
        arrAll.add(new TitleBean("推荐微课","micro_course"));
        arrAll.addAll(getCommonCourseList("micro_course"));
        arrAll.add(new TitleBean("直播大厅","broadcast_course"));
        // The live section reuses the excellent-course item type under its own tag.
        arrAll.addAll(getExcellentCourseList("broadcast_course"));
        arrAll.add(new TitleBean("优质教师","teacher"));
        arrAll.addAll(getTeacherList(page,"teacher"));
        return arrAll;
    }

    /**
     * Returns eight identical items that differ only by the tag passed in.
     */
    public static List<ExcellentCourseBean> getExcellentCourseList(String tag) {
        List<ExcellentCourseBean> arr = new ArrayList<>();
        arr.add(new ExcellentCourseBean(tag));
        arr.add(new ExcellentCourseBean(tag));
        arr.add(new ExcellentCourseBean(tag));
        arr.add(new ExcellentCourseBean(tag));
        arr.add(new ExcellentCourseBean(tag));
        arr.add(new ExcellentCourseBean(tag));
        arr.add(new ExcellentCourseBean(tag));
        arr.add(new ExcellentCourseBean(tag));
        return arr;
    }

    public static List<CommonCourseItemBean> getCommonCourseList(String type) {
        List<CommonCourseItemBean> arr = new ArrayList<>();
        arr.add(new CommonCourseItemBean(type));
        arr.add(new CommonCourseItemBean(type));
        arr.add(new CommonCourseItemBean(type));
        arr.add(new CommonCourseItemBean(type));
        arr.add(new CommonCourseItemBean(type));
        arr.add(new CommonCourseItemBean(type));
        arr.add(new CommonCourseItemBean(type));
        arr.add(new CommonCourseItemBean(type));
        return arr;
    }

    public static List<TeacherBean> getTeacherList(int page, String tag) {
        List<TeacherBean> arr = new ArrayList<>();
        // Any page below 4, negative values included, gets six teachers; page 4 and above gets an
        // empty list.
        if (page < 4) {
            arr.add(new TeacherBean(tag, "http://img.example/avatar/1/myface.jpg", "王老师", "一看评论被***了一脸，伐开心。"));
            arr.add(new TeacherBean(tag, "http://img.example/avatar/2/myface.jpg", "陈老师", "为啥下载不能了？π_π"));
            arr.add(new TeacherBean(tag, "http://img.example/avatar/3/myface.jpg", "刘老师", "开头吾王裙子被撩起来怎么回事！→_→"));
            arr.add(new TeacherBean(tag, "http://img.example/avatar/4/myface.jpg", "赵老师", "@示例用户"));
            arr.add(new TeacherBean(tag, "http://img.example/avatar/5/myface.jpg", "孙老师", "朋友，听说过某R吗……..我呸，听说过虫群吗？(｀・ω・´)"));
            arr.add(new TeacherBean(tag, "http://img.example/avatar/6/myface.jpg", "Sample Teacher", "朋也，看过里番吗？"));
        }
        return arr;
    }
    /**
     * Two fixed search-history entries.
     */
    public static List<String> getHistoryList() {
        List<String> list=new ArrayList<>();
        list.add("小学语文");
        list.add("李老师");
        return list;
    }
}

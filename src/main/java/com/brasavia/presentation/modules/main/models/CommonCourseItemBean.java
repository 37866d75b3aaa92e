package com.brasavia.presentation.modules.main.models;

/**
 * A course row of a list (micro course or course); the tag tells the section it belongs to.
 */
public class CommonCourseItemBean {

    private String tag;

    public int id;
    public String img;
    public String name;
    public String price;
    public int number;
    public String createTime;

    public CommonCourseItemBean(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

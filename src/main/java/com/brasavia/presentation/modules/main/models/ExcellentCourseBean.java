package com.brasavia.presentation.modules.main.models;

/**
 * A course or live room card. The tag tells the section it belongs to ("excellent_course",
 * "broadcast_course"); live rooms also carry their times, status, type and speaker.
 */
public class ExcellentCourseBean {

    private String tag;

    public int id;
    public int userid;
    public String img;
    public String name;
    public String price;
    public int number;
    public String createTime;
    public String end_time;
    public int live_status;
    public String realname;
    public int type;

    public ExcellentCourseBean(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

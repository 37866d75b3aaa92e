/*
 * Holds a course's id, name, cover, schedule, price, owner and school for saving.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 创建保存课程
 */

public class CourseSaveRequest extends BaseRequest {


    /**
     * Only id is numeric; every other value, including the price, is kept as a String. intro and
     * tags are accepted as parameters.
     */
    public CourseSaveRequest(int id, String name, String pic1, String intro, String tags, String learn, String money, String userid, String schoolid) {
        this.id = id;
        this.name = name;
        this.pic1 = pic1;
        this.learn = learn;
        this.money = money;
        this.userid = userid;
        this.schoolid = schoolid;
    }

    private int id;//课程id
    private String name;//课程名字
    private String pic1;//课程封面
    private String learn;//学习安排
    /**
     * The price stays as text as passed; it is not parsed here.
     */
    private String money;//价格
    private String userid;//id
    private String schoolid;//学校id

}

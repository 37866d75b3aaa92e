/*
 * Holds a student's name, sex and avatar URL for completing the profile.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 完善学生信息Request
 */

public class SetStudentInfoRequest extends BaseRequest {


    public void setName(String name) {
        this.name = name;
    }

    /**
     * sex uses 1 for male and 0 for female.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public SetStudentInfoRequest(String name, int sex, String head_img) {
        this.name = name;
        this.sex = sex;
        this.head_img = head_img;
    }

    /**
     * The no-arg form leaves name and head_img null and sex 0 until the setters run.
     */
    public SetStudentInfoRequest() {
    }

    private String name;//姓名
    private int sex;//性别 1男 0女
    private String head_img;//头像url

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getHead_img() {
        return head_img;
    }
}

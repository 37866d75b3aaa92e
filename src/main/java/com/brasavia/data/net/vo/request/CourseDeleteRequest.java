/*
 * Holds the int id of the course to delete.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 删除课程的请求类
 */

public class CourseDeleteRequest extends BaseRequest {


    public CourseDeleteRequest(int courseid) {
        this.courseid = courseid;
    }

    //课程id
    private int courseid;
}

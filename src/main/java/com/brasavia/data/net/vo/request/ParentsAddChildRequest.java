/*
 * Holds a child's system_no and name for linking the child to a parent.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 家长添加孩子
 */

public class ParentsAddChildRequest extends BaseRequest {


    public ParentsAddChildRequest(String system_no, String name) {
        this.system_no = system_no;
        this.name = name;
    }

    private String system_no;//自己孩子的system_no
    private String name;//自己孩子的姓名

}

/*
 * Request holding a single authorid string, set once through the constructor.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

public class WorkroomRequest extends BaseRequest {

    private String authorid;

    public WorkroomRequest(String authorid) {
        this.authorid = authorid;
    }
}

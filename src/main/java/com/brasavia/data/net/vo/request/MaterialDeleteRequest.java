/*
 * Holds the id of the courseware or resource to delete.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 删除课件的请求类
 */

public class MaterialDeleteRequest extends BaseRequest {

    public MaterialDeleteRequest(String id) {
        this.id = id;
    }

    private String id;//ResourceId或者Coursewareid
}

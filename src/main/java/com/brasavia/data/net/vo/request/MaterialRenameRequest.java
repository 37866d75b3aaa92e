/*
 * Holds the id of the courseware or resource and its new title.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 重命名课件的请求对象
 */

public class MaterialRenameRequest extends BaseRequest {

    public MaterialRenameRequest(String id, String title) {
        this.id = id;
        this.title = title;
    }

    private String id;//ResourceId或者Coursewareid
    private String title;//要传递的标题
}

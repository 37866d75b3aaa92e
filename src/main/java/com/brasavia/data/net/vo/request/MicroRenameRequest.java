/*
 * Holds a micro course's long id and its new title.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 重命名微课的请求类
 */

public class MicroRenameRequest extends BaseRequest {


    public MicroRenameRequest(long id, String title) {
        this.id = id;
        this.title = title;
    }


    private long id;//微课Id
    private String title;//要传递的标题
}

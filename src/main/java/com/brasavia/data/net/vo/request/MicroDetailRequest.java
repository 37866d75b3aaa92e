/*
 * Holds the int id of the micro course to fetch.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 获取微课详情的请求类
 */

public class MicroDetailRequest extends BaseRequest {

    public MicroDetailRequest(int id) {
        this.id = id;
    }

    private int id;
}

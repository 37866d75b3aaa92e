package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

/**
 * The reply envelope with its data typed by the caller: {code, msg, data}. BizUtils.handleReuslt
 * unwraps it.
 */
public class NetResult<T> extends BaseResponse {

    public T data;
}

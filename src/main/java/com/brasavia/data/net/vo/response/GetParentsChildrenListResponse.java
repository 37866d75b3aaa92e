package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

/**
 * 家长的孩子列表. Only its DataBean is named elsewhere (ParentsAddChildrenResponse), and nothing
 * reads a field of it.
 */
public class GetParentsChildrenListResponse extends BaseResponse {

    public static class DataBean {
    }
}

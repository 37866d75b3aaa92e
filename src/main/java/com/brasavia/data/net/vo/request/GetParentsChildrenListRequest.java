package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 获取家长的孩子列表
 */

public class GetParentsChildrenListRequest extends BaseRequest {
}

package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 根据关键字查询学校
 * <p>
 * NetWorks.getSchoolByKey only reads getParams(); no screen of this program builds one yet, so it
 * holds no fields of its own.
 */

public class SchoolByKeyRequest extends BaseRequest {
}

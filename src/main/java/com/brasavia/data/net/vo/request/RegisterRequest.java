package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 注册
 * <p>
 * NetWorks.register only reads getParams(); no screen of this program builds one yet, so it holds
 * no fields of its own.
 */

public class RegisterRequest extends BaseRequest {
}

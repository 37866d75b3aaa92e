/*
 * Response that adds a single integer data value to BaseResponse.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

/**
 *
 *  验证手机接口返回值model
 */

public class CheckPhoneResponse extends BaseResponse {

    public int data;
}

/*
 * Response that adds a single integer data value to BaseResponse.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

public class MicroSaveResponse extends BaseResponse {

    public int data;
}

package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

/**
 * Reply to a request for an SMS code. Nothing reads it beyond BaseResponse.
 */
public class MobileSendMessageResponse extends BaseResponse {
}

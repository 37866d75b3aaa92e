package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

/**
 * Reply of NetService.getConfig. Nothing reads it beyond BaseResponse.
 */
public class GetConfigResponse extends BaseResponse {
}

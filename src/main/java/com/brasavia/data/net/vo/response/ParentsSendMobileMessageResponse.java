/*
 * The whole payload of this response is a single boolean held in data.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

public class ParentsSendMobileMessageResponse extends BaseResponse {

    public boolean data;

}

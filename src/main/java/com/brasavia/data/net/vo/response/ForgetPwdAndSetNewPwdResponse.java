/*
 * Response that adds only a boolean data result to BaseResponse.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

public class ForgetPwdAndSetNewPwdResponse extends BaseResponse {

    public boolean data;
}

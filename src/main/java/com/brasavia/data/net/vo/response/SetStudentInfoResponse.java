/*
 * Adds nothing to BaseResponse and only gives this response its own type.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

public class SetStudentInfoResponse extends BaseResponse {

}

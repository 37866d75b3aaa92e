/*
 * Response whose data field carries a UserBean for the logged-in user.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;
import com.brasavia.data.utils.UserBean;

/**
 *
 *  登陆接口返回值model
 */

public class LoginResponse extends BaseResponse {
    public UserBean data;//接口返回的用户信息
}

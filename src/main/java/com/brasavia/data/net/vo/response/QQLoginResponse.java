/*
 * The payload pairs a UserBean with an int isnew flag, the same shape QQSaveInfoResponse uses.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;
import com.brasavia.data.utils.UserBean;

public class QQLoginResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public UserBean user;
        public int isnew;
    }
}

/*
 * Same payload shape as QQLoginResponse, a UserBean plus an int isnew, but declared as its own
 * nested type.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;
import com.brasavia.data.utils.UserBean;

public class QQSaveInfoResponse extends BaseResponse {

    public DataBean data;


    public static class DataBean {

        public UserBean user;
        public int isnew;

    }
}

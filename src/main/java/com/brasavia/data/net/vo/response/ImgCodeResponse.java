/*
 * Response whose data object holds an imgcode string and a guid string.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

/**
 * 图片验证码
 */

public class ImgCodeResponse extends BaseResponse{

    public DataBean data;

    public static class DataBean {

        public String imgcode;
        public String guid;
    }
}

/*
 * Response whose data object gives a version number, contents text, url and time, each held as a
 * String.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

public class CheckVersionResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public String number;
        public String contents;
        public String url;
        public String time;
    }
}

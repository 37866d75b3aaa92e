/*
 * Response whose data object carries a version code, version name, description and url, all held
 * as Strings.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

public class CheckUpdateResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public String versionCode;
        public String versionName;
        public String desc;
        public String url;
    }
}

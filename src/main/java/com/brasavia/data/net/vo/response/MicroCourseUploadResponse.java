/*
 * Response whose data is a list of uploaded items rather than a single object. Each item has an
 * id, title, file1, creation time and an int time_long.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class MicroCourseUploadResponse extends BaseResponse {

    public List<DataBean> data;
    public static class DataBean{

        public String id;
        public String title;
        public String file1;
        public String created_at;
        /**
         * time_long is an int here, while the list and detail beans hold it as a String.
         */
        public int time_long;

    }

}

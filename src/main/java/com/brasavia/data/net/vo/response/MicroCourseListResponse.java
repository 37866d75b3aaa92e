/*
 * Paged list response whose rows describe micro-course items by id, media paths, price, duration,
 * status, views and size.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class MicroCourseListResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int total_rows;
        public int page;
        public int page_count;
        public List<RowsBean> rows;

        public static class RowsBean {

            public String id;
            public String img;
            public String path;
            public String money;
            public String title;
            public String file1;
            public String time_long;
            public int status;
            public int views;
            /**
             * file_size is a long here, so sizes above the int range fit, unlike the int sizes in
             * the material beans.
             */
            public long file_size;
            public String created_at;
        }
    }
}

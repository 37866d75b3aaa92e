/*
 * Paged course list response: total_rows, page and page_count plus one page of course rows.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class MyCourseListResponse extends BaseResponse{

    public DataBean data;

    public static class DataBean {
        public int total_rows;
        public int page;
        public int page_count;

        public List<RowsBean> rows;

        public static class RowsBean {
            public int id;
            public int user_id;
            public String name;
            public String pic1;
            public int views;
            public String money;
            public String created_at;
            /**
             * coursewares is an int count, and tags is kept as a single String.
             */
            public int coursewares;
            public String tags;
            public int is_publish;
        }
    }
}

/*
 * Paged course search result. Unlike the int paging fields in the other search responses,
 * total_rows, page and page_count are Strings here, so any arithmetic on them needs parsing first.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class SearchCourseListResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public String total_rows;
        public String page;
        public String page_count;
        public List<RowsBean> rows;

        public static class RowsBean {

            public int id;
            public int user_id;
            public String name;
            public String coursewares;
            public String money;
            public String pic1;
            public String tags;
            public int is_publish;
            public int views;
            public String created_at;
        }
    }
}

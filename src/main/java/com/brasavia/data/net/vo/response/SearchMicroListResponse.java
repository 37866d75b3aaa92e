/*
 * Paged search result of items with a title and path. Each RowsBean also carries an image, a money
 * String, a time_long int and a view count, under int paging counters.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class SearchMicroListResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int total_rows;
        public int page;
        public int page_count;
        public List<RowsBean> rows;

        public static class RowsBean {

            public int id;
            public String title;
            public String path;
            public int status;
            public String img;
            public String created_at;
            public String money;
            public int time_long;
            public int views;
            public String file1;
        }
    }
}

/*
 * Paged teacher search result. DataBean names its counters page, page_count and count and its
 * entries list, like MyOrderListResponse, rather than using the rows and total_rows names of the
 * other search responses.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class SearchTeacherResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int page;
        public int page_count;
        public int count;
        public List<RowsBean> list;

        public static class RowsBean {

            public int id;
            public String realname;
            public String one_resume;
            public String resume;
            public String email;
            public int focus;
            public int user_type;
            public String img;
            public String site;
        }
    }
}

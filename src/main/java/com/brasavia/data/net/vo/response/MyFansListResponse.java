/*
 * Paged list response whose rows describe fans. Every id in a row, including id, teacher_id and
 * user_id, is a String.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class MyFansListResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int total_rows;
        public int page;
        public int page_count;
        public List<RowsBean> rows;

        public static class RowsBean {

            public String id;
            public String teacher_id;
            public String img;
            public String one_resume;
            public String user_id;
            public String realname;
        }
    }
}

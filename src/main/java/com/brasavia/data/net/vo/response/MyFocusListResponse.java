/*
 * Paged list response whose rows describe followed teachers. The total is named count, and the
 * rows sit under list rather than rows.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class MyFocusListResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int count;
        public int page;
        public int page_count;
        public List<RowsBean> list;

        public static class RowsBean {

            /**
             * id, user_id and teacher_id are ints, but uid is a separate String field.
             */
            public int id;
            public int user_id;
            public int teacher_id;
            public String one_resume;
            public String realname;
            public String img;
            public String uid;
            public String resume;
            public String motto;
            public String site;
            public String logo;
        }
    }
}

/*
 * Paged live-room search result. DataBean holds int paging counters and a rows list; each RowsBean
 * describes one room with user and lector ids, visitor counts, start and end strings, price and
 * live_status.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class SearchLiveroomResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int total_rows;
        public int page;
        public int page_count;
        public List<RowsBean> rows;

        public static class RowsBean {

            public int id;
            public String name;
            public int user_id;
            public int lector_id;
            public int max_visitors;
            public int online_visitors;
            public int type;
            public int is_publish;
            public String visit_pass;
            public String start_time;
            public String end_time;
            public String pic1;
            public String realname;
            public String created_at;
            /**
             * The amount stays a String and is not parsed here.
             */
            public String money;
            public String intro;
            public int live_status;
        }
    }
}

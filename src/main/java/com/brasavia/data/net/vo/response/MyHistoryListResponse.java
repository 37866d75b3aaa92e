/*
 * Paged history response. Each row has an id, a type code, a name and image, views, a String
 * price, an int live_status and a creation time.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class MyHistoryListResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int total_rows;
        public int page;
        public int page_count;
        public List<RowsBean> rows;

        public static class RowsBean {

            public int id;
            /**
             * type and live_status are int codes, and this class defines no meaning for their
             * values.
             */
            public int type;
            public String name;
            public String img;
            public int views;
            public String money;
            public int live_status;
            public String created_at;
        }
    }
}

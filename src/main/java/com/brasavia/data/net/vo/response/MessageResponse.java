/*
 * Paged message list response. The data object holds total_rows, page and page_count plus one page
 * of message rows, each with sender and receiver ids, content, timestamps and a read flag.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class MessageResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int total_rows;
        public int page;
        public int page_count;
        public List<RowsBean> rows;

        public static class RowsBean {

            public int id;
            public int fromId;
            public int toId;
            public String content;
            public String created_at;
            public String updated_at;
            /**
             * read is an int code, not a boolean.
             */
            public int read;
            /**
             * Starts false on every new row unless something assigns it.
             */
            public boolean isShowBody;
        }
    }
}

/*
 * Paged list response. The data object gives total_count, the current page and page_count, and a
 * list of material items for that page.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class MaterialListResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int total_count;
        public int page;
        public int page_count;
        public List<ListBean> list;

        public static class ListBean {

            /**
             * rowid is a boxed Long, so it is null when not set, where a primitive would default
             * to 0.
             */
            public Long rowid;

            public String zip_url;

            public String id;
            public String img_url;
            public String title;
            public String file_url;
            public String file_ext;
            /**
             * file_size is an int, so it overflows for sizes above Integer.MAX_VALUE bytes.
             */
            public int file_size;
            /**
             * convert_state is an int code, and this class defines no meaning for its values.
             */
            public int convert_state;
            public int file_count;
            public int img_count;
            public String file1;
        }
    }
}

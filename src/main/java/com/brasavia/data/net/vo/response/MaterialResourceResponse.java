/*
 * Response whose data object gives a count and a list of resource items. Each item holds file
 * details, a String price and an int allow_download flag.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class MaterialResourceResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        /**
         * count is held separately from list, so it need not equal list.size().
         */
        public int count;
        public List<ListBean> list;

        public static class ListBean {

            public String id;
            /**
             * allow_download is an int code rather than a boolean.
             */
            public int allow_download;
            public String created_at;
            public int downloads;
            public String file1;
            public int file_count;
            /**
             * file_size is an int here, but a long in MicroCourseListResponse.
             */
            public int file_size;
            public String file_url;
            public String img;
            public String money;
            public String orig_name;
            public String path;
            public String title;

        }
    }
}

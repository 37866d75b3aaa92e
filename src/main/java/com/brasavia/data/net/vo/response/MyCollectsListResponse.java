/*
 * Response whose data object gives a count and a list of collected items. There are no page fields
 * here, unlike the paged list responses.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class MyCollectsListResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int count;
        public List<CollectsDataBean> list;

        public static class CollectsDataBean {

            public int id;
            public int user_id;
            public String name;
            public String img;
            public int class_id;
            public int views;
            /**
             * type and types are two separate int fields, and this class gives no mapping for
             * either.
             */
            public int type;
            public int types;
            public int is_delete;
            /**
             * money is a String, so it needs parsing before any arithmetic.
             */
            public String money;
            public int live_status;
            public String created_at;
            public String updated_at;
        }
    }
}

/*
 * Models a paged list of orders. The outer class wraps one DataBean, which carries the paging
 * counters page, page_count and count plus a list of RowsBean entries, each describing one order.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

import java.util.List;

public class MyOrderListResponse extends BaseResponse {

    public DataBean data;

    public static class DataBean {

        public int page;
        public int page_count;
        public int count;
        public List<RowsBean> list;


        /**
         * One order row. Numeric codes such as type, pay, way and expire sit beside String fields
         * whose names end in Name, and nothing here derives one from the other.
         */
        public static class RowsBean {

            public int id;
            public int type;
            public String seller_id;
            public String buyer_id;
            public String schoolid;
            public String class_id;
            public String tag;
            public String img;
            public String name;
            public String money;
            public int pay;
            public int way;
            public int minute;
            public int expire;
            public String order_num;
            public int seller_delete;
            public int buyer_delete;
            public String created_at;
            public String updated_at;
            public String typeName;
            public String selName;
            public String buyName;
            public String payName;
            public String wayName;
            public String expireName;
        }
    }
}

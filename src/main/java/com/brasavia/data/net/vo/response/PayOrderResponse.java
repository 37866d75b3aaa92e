/*
 * Holds one order record as its DataBean payload. Unlike the rows of MyOrderListResponse, its
 * fields use camelCase names and type is a String rather than an int.
 */
package com.brasavia.data.net.vo.response;

import com.brasavia.data.base.BaseResponse;

public class PayOrderResponse extends BaseResponse {

    public DataBean data;


    public static class DataBean {

        public int id;
        public String orderNum;
        public String type;
        public String classId;
        public String buyerId;
        public String sellerId;
        public String name;
        public String img;
        public int pay;
        public String money;
        public String createdAt;
        public String updatedAt;

    }
}

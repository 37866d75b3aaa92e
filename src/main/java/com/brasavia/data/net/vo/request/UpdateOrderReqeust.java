/*
 * Carries the fields of an order update request. Each constructor sets orderNum plus its own
 * fields, either way or userid and type, and leaves the rest unset.
 */
package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

public class UpdateOrderReqeust extends BaseRequest {

    private String orderNum;
    private int way;
    private String userid;
    private String type;

    public UpdateOrderReqeust(String orderNum, int way) {
        this.orderNum = orderNum;
        this.way = way;
    }

    /**
     * Leaves way at its int default of 0, since only the other constructor assigns it.
     */
    public UpdateOrderReqeust(String orderNum, String userid, String type) {
        this.orderNum = orderNum;
        this.userid = userid;
        this.type = type;
    }
}

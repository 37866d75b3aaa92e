package com.brasavia.data.net.vo.request;

import com.brasavia.data.base.BaseRequest;

/**
 * 描述: 订单列表
 */

public class OrderListRequest extends BaseRequest {

    /**
     * payStatus: 0 未支付, 1 已支付. buyType: 1 买入, 2 卖出 (MyOrderBuyVm's TYPE_ constants).
     */
    public OrderListRequest(String userid, int page, int limit, int payStatus, int buyType) {
        this.userid = userid;
        this.page = page;
        this.limit = limit;
        this.payStatus = payStatus;
        this.buyType = buyType;
    }

    private String userid;//用户id
    private int page;//页数
    private int limit;//显示条数
    private int payStatus;//支付状态
    private int buyType;//买入或卖出

    public void setPageIndex(int page) {
        this.page = page;
    }
}

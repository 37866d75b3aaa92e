/*
 * Argument-free click callbacks for order lists: awaiting payment, awaiting shipment, seller and
 * buyer.
 */
package com.brasavia.presentation.modules.main.handlers;

public interface MyOrderHandler {
    /**
     * 待付款
     */
    void onClickNoPay();
    /**
     * 待发货
     */
    void onClickPay();

    void onClickSeller();

    void onClickBuy();
}

/*
 * Binds OrderDetailActivity to the shared BaseViewModel base and adds no state or behaviour of its
 * own.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.views.OrderDetailActivity;

public class OrderDetailVm extends BaseViewModel<OrderDetailActivity> {
    public OrderDetailVm(OrderDetailActivity orderDetailActivity) {
        super(orderDetailActivity);
    }
}

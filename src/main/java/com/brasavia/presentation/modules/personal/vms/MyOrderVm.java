/*
 * Binds MyOrderActivity to the shared BaseViewModel base and adds no state or logic of its own.
 */
package com.brasavia.presentation.modules.personal.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.personal.views.MyOrderActivity;

public class MyOrderVm extends BaseViewModel<MyOrderActivity> {


    public MyOrderVm(MyOrderActivity myOrderActivity) {
        super(myOrderActivity);
    }
}

/*
 * Binds a HomeSearchActivity to BaseViewModel through its constructor and adds no fields or
 * methods of its own.
 */
package com.brasavia.presentation.modules.search.vms;

import com.brasavia.presentation.base.BaseViewModel;
import com.brasavia.presentation.modules.search.views.HomeSearchActivity;

public class HomeSearchVm extends BaseViewModel<HomeSearchActivity> {

    /**
     * 构造方法
     */
    public HomeSearchVm(HomeSearchActivity view) {
        super(view);
    }

}

/*
 * Contract for fragments: layout id, view setup, view models, data loading and binding.
 */
package com.brasavia.commonmodule.base;

public interface IBaseFragment {
    int getLayoutId();

    void initView();

    void initVms();

    void initData();

    void setViewModel2Binding();
}

package com.zalsalia.adpater.wrapper;

import android.view.ViewGroup;

import com.zalsalia.base.BaseRecyclerAdapter;
import com.zalsalia.base.ViewHolder;
import com.zalsalia.manager.ItemManager;

import java.util.List;

/**
 * Adapter that shows another adapter's rows and adds its own behaviour around them. It takes over
 * the inner adapter's item manager, so changes made through the manager reach the adapter that is
 * actually attached to the list.
 */
public abstract class BaseWrapper<T> extends BaseRecyclerAdapter<T> {

    protected final BaseRecyclerAdapter<T> mAdapter;

    public BaseWrapper(BaseRecyclerAdapter<T> adapter) {
        mAdapter = adapter;
        mAdapter.getItemManager().setAdapter(this);
    }

    @Override
    public ItemManager<T> getItemManager() {
        return mAdapter.getItemManager();
    }

    @Override
    public List<T> getDatas() {
        return mAdapter.getDatas();
    }

    @Override
    public void setDatas(List<T> datas) {
        mAdapter.setDatas(datas);
    }

    @Override
    public T getData(int position) {
        return mAdapter.getData(position);
    }

    @Override
    public int getLayoutId(int position) {
        return mAdapter.getLayoutId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, T t, int position) {
        mAdapter.onBindViewHolder(holder, t, position);
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }
}

/*
 * Abstract item-management base that holds one adapter reference and leaves every add, remove,
 * replace and lookup operation to subclasses. The only concrete behaviour is accessing the adapter
 * and forcing a full refresh through it. Subclasses decide when to call that refresh, and
 * removeItemWithoutNotify is declared as the variant that skips notifying.
 */
package com.zalsalia.manager;

import com.zalsalia.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * item的增删改查
 */
public abstract class ItemManager<T> {
    /**
     * Replaceable through setAdapter; notifyDataChanged always uses whichever adapter is current,
     * and throws NullPointerException if it is null.
     */
    private BaseRecyclerAdapter<T> mAdapter;

    public ItemManager(BaseRecyclerAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public BaseRecyclerAdapter<T> getAdapter() {
        return mAdapter;
    }

    public void setAdapter(BaseRecyclerAdapter<T> adapter) {
        mAdapter = adapter;
    }

    /**
     * 通知adapter数据已改变
     */
    public void notifyDataChanged() {
        // Full data-set refresh, not a ranged or per-item notification.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 添加一条item
     */
    public abstract void addItem(T item);

    /**
     * 添加至指定位置
     */
    public abstract void addItem(int position, T item);

    /**
     * 添加多条item
     */
    public abstract void addItems(List<T> items);

    /**
     * 添加多条item至指定位置
     */
    public abstract void addItems(int position, List<T> items);


    /**
     * 删除一个项目
     */
    public abstract void removeItem(T item);

    /**
     * 删除指定位置项目
     */
    public abstract void removeItem(int position);


    /**
     * 删除一个项目不用通知外界
     */
    public abstract void removeItemWithoutNotify(int position);

    /**
     * 删除多个项目
     */
    public abstract void removeItems(List<T> items);


    /**
     * 替换
     */
    public abstract void replaceItem(int position, T item);

    /**
     * 替换所有项目
     */
    public abstract void replaceAllItem(List<T> items);

    /**
     * 获取指定项目
     */
    public abstract T getItem(int position);


    /**
     * 获取项目位置
     */
    public abstract int getItemPosition(T item);

    /**
     * 修改指定item内容
     */
    public abstract void updateItem(int position, String text);
}

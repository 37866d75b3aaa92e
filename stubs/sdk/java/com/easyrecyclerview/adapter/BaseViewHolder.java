/*
 * Stand-in for the easyrecyclerview list library (not served by Maven Central): a small working
 * replacement written from the app's calls, holding only the members the app uses.
 */
package com.easyrecyclerview.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * Row holder built on a data-binding row: subclasses fill the row's views through dataBinding in
 * setData, which the adapter calls with the row's item each time the row is bound.
 */
public class BaseViewHolder<M, B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    protected B dataBinding;

    public BaseViewHolder(B dataBinding) {
        super(dataBinding.getRoot());
        this.dataBinding = dataBinding;
    }

    /**
     * Binds the row to data; the base holder shows nothing by itself.
     */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}

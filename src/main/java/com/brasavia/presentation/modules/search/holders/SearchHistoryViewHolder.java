/*
 * Shows one search-history entry by writing the stored query string unchanged into the row's text
 * view; it adds no formatting or click handling of its own.
 */
package com.brasavia.presentation.modules.search.holders;

import android.databinding.ViewDataBinding;

import com.brasavia.presentation.databinding.ItemSearchHistoryLayoutBinding;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class SearchHistoryViewHolder extends BaseViewHolder<String,ItemSearchHistoryLayoutBinding>{
    public <T extends ViewDataBinding> SearchHistoryViewHolder(ItemSearchHistoryLayoutBinding itemSearchHistoryLayoutBinding) {
        super(itemSearchHistoryLayoutBinding);
    }

    @Override
    public void setData(String data) {
        dataBinding.tvItemSearchHistory.setText(data);
    }
}

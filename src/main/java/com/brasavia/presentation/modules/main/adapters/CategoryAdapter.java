/*
 * Recycler adapter for the home category navigation bar. getViewType maps CategoryBean items to
 * TYPE_CATEGORY and everything else to TYPE_INVALID, and OnCreateViewHolder builds a data-bound
 * CategoryHolder with the adapter's context for the former.
 */
package com.brasavia.presentation.modules.main.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.holders.CategoryHolder;
import com.brasavia.presentation.modules.main.models.CategoryBean;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

/**
 * @Description: 首页资源大分类导航栏适配器
 */
public class CategoryAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_INVALID = 0; // 默认错误类型
    public static final int TYPE_CATEGORY = 3; // 资源大分类
    private static final int SIZE = 7;

    public CategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        Object item = getItem(position);
        if (item instanceof CategoryBean) {
            return TYPE_CATEGORY;
        }
        return TYPE_INVALID;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any item that is not a CategoryBean gets TYPE_INVALID and lands in the default branch,
        // which throws, so the list may hold only CategoryBean items.
        switch (viewType) {
            case TYPE_CATEGORY:
                return new CategoryHolder(getContext(), DataBindingUtil.inflate(layoutInflater, R.layout.item_category_layout, parent, false));
            default:
                throw new InvalidParameterException();
        }
    }
}

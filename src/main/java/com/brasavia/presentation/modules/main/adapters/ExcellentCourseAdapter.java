/*
 * Recycler adapter for the home excellent micro-course list; getViewType gives ExcellentCourseBean
 * items TYPE_EXCELLENT_COURSE and any other item TYPE_INVALID.
 */
package com.brasavia.presentation.modules.main.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.holders.ExcellentCourseHolder;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * @Description: 首页优秀微课列表适配器
 */
public class ExcellentCourseAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_INVALID = 0; // 默认错误类型
    public static final int TYPE_EXCELLENT_COURSE = 1; // 优秀微课

    public ExcellentCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        Object item = getItem(position);
        if (item instanceof ExcellentCourseBean) {
            return TYPE_EXCELLENT_COURSE;
        }
        return TYPE_INVALID;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Creation ignores viewType, so even a TYPE_INVALID item gets an ExcellentCourseHolder
        // rather than an exception, unlike the category and teacher adapters.
        return new ExcellentCourseHolder(DataBindingUtil.inflate(layoutInflater, R.layout.item_excellent_course_layout, parent, false));
    }
}

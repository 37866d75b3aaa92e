/*
 * Recycler adapter shared by the subject course and exploration course lists: CommonCourseItemBean
 * items map to TYPE_COMMON_COURSE and get a data-bound CommonCourseHolder, other items get
 * TYPE_INVALID.
 */
package com.brasavia.presentation.modules.main.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.holders.CommonCourseHolder;
import com.brasavia.presentation.modules.main.models.CommonCourseItemBean;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

/**
 * @Description: 微课列表适配器：学科课程列表、探究拓展课程列表
 */
public class MicroAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_INVALID = 0; // 默认错误类型
    public static final int TYPE_COMMON_COURSE = 2; // 学科课程:探究拓展课程

    public MicroAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        Object item = getItem(position);
        if (item instanceof CommonCourseItemBean) {
            return TYPE_COMMON_COURSE;
        }
        return TYPE_INVALID;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any item that is not a CommonCourseItemBean reaches the default branch and throws, so
        // both lists may hold only CommonCourseItemBean entries.
        switch (viewType) {
            case TYPE_COMMON_COURSE:
                return new CommonCourseHolder(DataBindingUtil.inflate(layoutInflater, R.layout.item_common_course_layout, parent, false));
            default:
                throw new InvalidParameterException();
        }
    }
}

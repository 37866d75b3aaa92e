/*
 * Recycler adapter for the home recommended-teachers list: TeacherBean items get TYPE_TEACHER and
 * a data-bound TeacherHolder, any other item gets TYPE_INVALID.
 */
package com.brasavia.presentation.modules.main.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.holders.TeacherHolder;
import com.brasavia.presentation.modules.main.models.TeacherBean;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

/**
 * @Description: 首页名师推荐适配器
 */
public class TeacherAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_INVALID = 0; // 默认错误类型
    /**
     * Same value as CategoryAdapter.TYPE_CATEGORY; each adapter checks only its own constants.
     */
    public static final int TYPE_TEACHER = 3; // 名师

    public TeacherAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        Object item = getItem(position);
        if (item instanceof TeacherBean) {
            return TYPE_TEACHER;
        }
        return TYPE_INVALID;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Non-TeacherBean items arrive here as TYPE_INVALID and hit the default branch, which
        // throws, so only TeacherBean items may be added.
        switch (viewType) {
            case TYPE_TEACHER:
                return new TeacherHolder(DataBindingUtil.inflate(layoutInflater, R.layout.item_teacher_layout, parent, false));
            default:
                throw new InvalidParameterException();
        }
    }
}

/*
 * Holder for a CourseModel row whose setData only forwards the item to the base holder. No view in
 * the item layout is filled from the model here, and the sub-view listener is only stored through
 * its setter.
 */
package com.brasavia.presentation.modules.personal.holder;

import android.databinding.ViewDataBinding;

import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.databinding.ItemCourseLayoutBinding;
import com.brasavia.presentation.modules.personal.models.CourseModel;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class CourseHolder extends BaseViewHolder<CourseModel, ItemCourseLayoutBinding> {


    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        this.mOnSubViewClickListener = onSubViewClickListener;
    }

    public <T extends ViewDataBinding> CourseHolder(ItemCourseLayoutBinding itemMaterialLayoutBinding) {
        super(itemMaterialLayoutBinding);

    }

    /**
     * Any model field that should appear in the row has to be bound here, after the super call.
     */
    @Override
    public void setData(CourseModel data) {
        super.setData(data);
    }


}

/*
 * Shows CourseModel items, each as an item_course_layout binding held by a CourseHolder. Each
 * holder reports clicks to this adapter, which forwards the view and position unchanged to the one
 * listener stored by setOnSubViewClickListener, so the screen that owns the list receives clicks
 * from every row through a single callback.
 */
package com.brasavia.presentation.modules.personal.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.presentation.R;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.databinding.ItemCourseLayoutBinding;
import com.brasavia.presentation.modules.personal.holder.CourseHolder;
import com.brasavia.presentation.modules.personal.models.CourseModel;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CourseAdapter extends RecyclerArrayAdapter<CourseModel> implements OnSubViewClickListener {

    /**
     * Set by the owning screen; null until setOnSubViewClickListener runs.
     */
    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        this.mOnSubViewClickListener = onSubViewClickListener;
    }

    public CourseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching to parent, since the RecyclerView adds it when
        // the holder is bound into the list.
        CourseHolder viewHolder = new CourseHolder((ItemCourseLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_course_layout, parent, false));
        viewHolder.setOnSubViewClickListener(this);
        return viewHolder;
    }

    @Override
    public void onConfigClick(View view, int position) {
        // Called without a null check, so setOnSubViewClickListener has to run before the first
        // click.
        mOnSubViewClickListener.onConfigClick(view, position);
    }
}

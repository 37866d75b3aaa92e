/*
 * Shows the rows of the course-list response, each as an item_my_course_layout binding inside a
 * MyCourseHolder. Unlike the adapters that relay through OnSubViewClickListener, it relays through
 * OnMoreViewClickListener: each holder reports to the adapter, and the adapter forwards the view
 * and position to an optional outside listener, dropping the click when none is set.
 */
package com.brasavia.presentation.modules.personal.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.data.net.vo.response.MyCourseListResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.databinding.ItemMyCourseLayoutBinding;
import com.brasavia.presentation.modules.personal.holder.MyCourseHolder;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyCourseAdapter extends RecyclerArrayAdapter<MyCourseListResponse.DataBean.RowsBean> implements OnMoreViewClickListener {
    /**
     * Optional receiver of more-clicks; may stay null, which onMoreClick allows for.
     */
    private OnMoreViewClickListener mOnMoreViewClickListener;

    public void setOnMoreViewClickListener(OnMoreViewClickListener onSubViewClickListener) {
        this.mOnMoreViewClickListener = onSubViewClickListener;
    }

    public MyCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding cast matches the class generated for item_my_course_layout; attachToRoot is
        // false as the RecyclerView attaches the view.
        MyCourseHolder viewHolder = new MyCourseHolder((ItemMyCourseLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_my_course_layout, parent, false));
        viewHolder.setOnMoreViewClickListener(this);
        return viewHolder;
    }

    @Override
    public void onMoreClick(View view, int position) {
        // Guarded, so a click before setOnMoreViewClickListener is ignored instead of throwing.
        if (mOnMoreViewClickListener != null) {
            mOnMoreViewClickListener.onMoreClick(view, position);
        }
    }
}

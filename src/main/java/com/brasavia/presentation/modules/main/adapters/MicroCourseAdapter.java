/*
 * Recycler adapter for the my micro-course list. Each MicroCourseHolder it creates hands config
 * and more clicks to the adapter, which forwards the view and position to the listeners given
 * through the setters. Listeners are looked up at click time, so replacing them takes effect for
 * rows already on screen.
 */
package com.brasavia.presentation.modules.main.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.data.db.models.MicroCourseModel;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.modules.main.holders.MicroCourseHolder;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * @Description: 我的资源--我的微课适配器
 */
public class MicroCourseAdapter extends RecyclerArrayAdapter<MicroCourseModel> implements OnSubViewClickListener, OnMoreViewClickListener {

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        mOnSubViewClickListener = onSubViewClickListener;
    }

    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnMoreViewClickListener(OnMoreViewClickListener onSubViewClickListener) {
        mOnMoreViewClickListener = onSubViewClickListener;
    }

    private OnMoreViewClickListener mOnMoreViewClickListener;

    public MicroCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        MicroCourseHolder viewHolder = new MicroCourseHolder(DataBindingUtil.inflate(layoutInflater, R.layout.item_micro_course_layout, parent, false));
        // Holders hold the adapter, not the screen's listeners, so later calls to the setters
        // still reach existing rows.
        viewHolder.setOnSubViewClickListener(this);
        viewHolder.setOnMoreViewClickListener(this);
        return viewHolder;
    }

    @Override
    public void onConfigClick(View v, int pos) {
        // Must have a sub-view listener set before the first config click; there is no null check,
        // so an unset listener throws NullPointerException.
        mOnSubViewClickListener.onConfigClick(v, pos);
    }

    @Override
    public void onMoreClick(View v, int pos) {
        // When no more-listener is set, the click goes nowhere.
        if (mOnMoreViewClickListener != null) {
            mOnMoreViewClickListener.onMoreClick(v, pos);
        }
    }
}

/*
 * Recycler adapter for the my micro-cloud list. Each MicroCloudHolder it creates sends config and
 * more clicks to the adapter, which passes the view and position to listeners supplied through the
 * two setters. Since the adapter sits between holders and listeners, those listeners can be set or
 * changed after rows are bound.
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
import com.brasavia.presentation.modules.main.holders.MicroCloudHolder;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * @Description: 我的资源--我的微云适配器
 */
public class MicroCloudAdapter extends RecyclerArrayAdapter<MicroCourseModel> implements OnSubViewClickListener, OnMoreViewClickListener {

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        mOnSubViewClickListener = onSubViewClickListener;
    }

    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnMoreViewClickListener(OnMoreViewClickListener onSubViewClickListener) {
        mOnMoreViewClickListener = onSubViewClickListener;
    }

    private OnMoreViewClickListener mOnMoreViewClickListener;

    public MicroCloudAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        MicroCloudHolder viewHolder = new MicroCloudHolder(DataBindingUtil.inflate(layoutInflater, R.layout.item_micro_cloud_layout, parent, false));
        // The adapter itself is the holder's listener, so clicks always come back here before
        // reaching the screen.
        viewHolder.setOnSubViewClickListener(this);
        viewHolder.setOnMoreViewClickListener(this);
        return viewHolder;
    }

    @Override
    public void onConfigClick(View v, int pos) {
        // Unchecked: without a sub-view listener set first, a config click throws
        // NullPointerException.
        mOnSubViewClickListener.onConfigClick(v, pos);
    }

    @Override
    public void onMoreClick(View v, int pos) {
        // A more click is ignored when no listener is set.
        if (mOnMoreViewClickListener != null) {
            mOnMoreViewClickListener.onMoreClick(v, pos);
        }
    }
}

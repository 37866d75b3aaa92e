/*
 * Lists followed-user rows from the focus-list response, each inflated from item_follow_layout and
 * wrapped in a FollowHolder. Every holder is given this adapter as its listener, and the adapter
 * hands each click, with its view and position, unchanged to the one listener set through
 * setOnSubViewClickListener, letting the owning screen handle all rows in one place.
 */
package com.brasavia.presentation.modules.personal.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.data.net.vo.response.MyFocusListResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.databinding.ItemFollowLayoutBinding;
import com.brasavia.presentation.modules.personal.holder.FollowHolder;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class FollowAdapter extends RecyclerArrayAdapter<MyFocusListResponse.DataBean.RowsBean> implements OnSubViewClickListener {

    /**
     * Outside click receiver shared by every holder; null until set.
     */
    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        this.mOnSubViewClickListener = onSubViewClickListener;
    }

    public FollowAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to parent here because the RecyclerView itself attaches item views;
        // attaching now would add the view twice.
        FollowHolder viewHolder = new FollowHolder((ItemFollowLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_follow_layout, parent, false));
        viewHolder.setOnSubViewClickListener(this);
        return viewHolder;
    }

    @Override
    public void onConfigClick(View view, int position) {
        // No null check, so the listener must be registered before rows become clickable.
        mOnSubViewClickListener.onConfigClick(view, position);
    }
}

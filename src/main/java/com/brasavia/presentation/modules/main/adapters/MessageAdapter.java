/*
 * Recycler adapter for the my-resources messages list: each MessageHolder it creates reports
 * config clicks to the adapter, which forwards the view and position to the listener set through
 * setOnSubViewClickListener.
 */
package com.brasavia.presentation.modules.main.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.data.net.vo.response.MessageResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.modules.main.holders.MessageHolder;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * @Description: 我的资源--消息适配器
 */
public class MessageAdapter extends RecyclerArrayAdapter<MessageResponse.DataBean.RowsBean> implements OnSubViewClickListener {

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        mOnSubViewClickListener = onSubViewClickListener;
    }

    private OnSubViewClickListener mOnSubViewClickListener;

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        MessageHolder viewHolder = new MessageHolder(DataBindingUtil.inflate(layoutInflater, R.layout.item_message_layout, parent, false));
        // Holders report to the adapter, so a listener set after rows exist still receives their
        // clicks.
        viewHolder.setOnSubViewClickListener(this);
        return viewHolder;
    }

    @Override
    public void onConfigClick(View v, int pos) {
        // No null check: the listener must be set before any config click, or this throws
        // NullPointerException.
        mOnSubViewClickListener.onConfigClick(v, pos);
    }
}

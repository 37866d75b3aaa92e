/*
 * Shows rows of the history-list response, each inflated from item_my_history_layout and held by a
 * MyHistoryHolder. Holders send more-clicks to this adapter, which passes the view and position to
 * the listener given through setOnMoreViewClickListener; when no listener has been set, the click
 * is silently dropped, so setting one is optional.
 */
package com.brasavia.presentation.modules.personal.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.data.net.vo.response.MyHistoryListResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.databinding.ItemMyHistoryLayoutBinding;
import com.brasavia.presentation.modules.personal.holder.MyHistoryHolder;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyHistoryAdapter extends RecyclerArrayAdapter<MyHistoryListResponse.DataBean.RowsBean> implements OnMoreViewClickListener {
    /**
     * May remain null; onMoreClick checks it before use.
     */
    private OnMoreViewClickListener mOnMoreViewClickListener;

    public void setOnMoreViewClickListener(OnMoreViewClickListener onSubViewClickListener) {
        this.mOnMoreViewClickListener = onSubViewClickListener;
    }

    public MyHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, leaving attachment to the RecyclerView; the cast
        // matches the generated binding for this layout.
        MyHistoryHolder viewHolder = new MyHistoryHolder((ItemMyHistoryLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_my_history_layout, parent, false));
        viewHolder.setOnMoreViewClickListener(this);
        return viewHolder;
    }

    @Override
    public void onMoreClick(View view, int position) {
        // Skips forwarding when no listener is set, so clicks before registration are lost rather
        // than failing.
        if (mOnMoreViewClickListener != null) {
            mOnMoreViewClickListener.onMoreClick(view, position);
        }
    }
}

/*
 * Lists order rows from the order-list response, each as an item_my_order_layout binding inside a
 * MyOrderHolder. The adapter registers itself as every holder's listener and relays each click,
 * view and position unchanged, to a single outside OnSubViewClickListener, so the owning screen
 * gets all row clicks through one callback.
 */
package com.brasavia.presentation.modules.personal.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.data.net.vo.response.MyOrderListResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.databinding.ItemMyOrderLayoutBinding;
import com.brasavia.presentation.modules.personal.holder.MyOrderHolder;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyOrderAdapter extends RecyclerArrayAdapter<MyOrderListResponse.DataBean.RowsBean> implements OnSubViewClickListener {

    /**
     * Single receiver for relayed order-row clicks; null until the setter runs.
     */
    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        this.mOnSubViewClickListener = onSubViewClickListener;
    }

    public MyOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast matches the generated binding for item_my_order_layout; the view is not
        // attached here because the RecyclerView attaches it.
        MyOrderHolder viewHolder = new MyOrderHolder((ItemMyOrderLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_my_order_layout, parent, false));
        viewHolder.setOnSubViewClickListener(this);
        return viewHolder;
    }

    @Override
    public void onConfigClick(View view, int position) {
        // Not null-checked, so setOnSubViewClickListener must be called before any order row is
        // clicked.
        mOnSubViewClickListener.onConfigClick(view, position);
    }
}

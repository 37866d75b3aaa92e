/*
 * Lists fan rows from the fans-list response, one item_fans_layout binding inside a FansHolder per
 * row. The adapter registers itself with each holder it creates and relays their clicks, view and
 * position as received, to a single listener supplied from outside, so all rows share one click
 * path to the owning screen.
 */
package com.brasavia.presentation.modules.personal.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.data.net.vo.response.MyFansListResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.databinding.ItemFansLayoutBinding;
import com.brasavia.presentation.modules.personal.holder.FansHolder;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class FansAdapter extends RecyclerArrayAdapter<MyFansListResponse.DataBean.RowsBean> implements OnSubViewClickListener {

    /**
     * Receiver of relayed row clicks; holds null until the setter is called.
     */
    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        this.mOnSubViewClickListener = onSubViewClickListener;
    }

    public FansAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated binding is cast to ItemFansLayoutBinding, the class generated for
        // item_fans_layout; parent is passed only for layout params, not attached.
        FansHolder viewHolder = new FansHolder((ItemFansLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_fans_layout, parent, false));
        viewHolder.setOnSubViewClickListener(this);
        return viewHolder;
    }

    @Override
    public void onConfigClick(View view, int position) {
        // Dereferenced directly, so a click before setOnSubViewClickListener would fail with a
        // NullPointerException.
        mOnSubViewClickListener.onConfigClick(view, position);
    }
}

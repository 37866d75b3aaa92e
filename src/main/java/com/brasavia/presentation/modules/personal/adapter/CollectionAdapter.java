/*
 * Feeds collect-list response rows into a list where each row is an item_collection_layout binding
 * wrapped in a CollectionHolder. The adapter sits between its holders and one outside listener:
 * every holder it creates gets the adapter itself as its click listener, and the adapter passes
 * each click, with the same view and position, on to the listener set through
 * setOnSubViewClickListener.
 */
package com.brasavia.presentation.modules.personal.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.data.net.vo.response.MyCollectsListResponse;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.databinding.ItemCollectionLayoutBinding;
import com.brasavia.presentation.modules.personal.holder.CollectionHolder;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CollectionAdapter extends RecyclerArrayAdapter<MyCollectsListResponse.DataBean.CollectsDataBean> implements OnSubViewClickListener {

    /**
     * The single outside receiver of item clicks, shared by all holders; it stays null until the
     * setter is called.
     */
    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        this.mOnSubViewClickListener = onSubViewClickListener;
    }

    public CollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself; the cast
        // matches the binding class generated for item_collection_layout.
        CollectionHolder viewHolder = new CollectionHolder((ItemCollectionLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_collection_layout, parent, false));
        viewHolder.setOnSubViewClickListener(this);
        return viewHolder;
    }

    @Override
    public void onConfigClick(View view, int position) {
        // No null check here, so the listener must be set before any row can be clicked.
        mOnSubViewClickListener.onConfigClick(view, position);
    }
}

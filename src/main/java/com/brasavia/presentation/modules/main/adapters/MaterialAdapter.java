/*
 * Recycler adapter for the my-resources materials list that relays clicks between each
 * MaterialHolder and the screen. Every holder it creates reports config, more and cancel clicks to
 * the adapter, which forwards the view and position to the listeners given through the three
 * setters. Because the listener fields are read only when a click arrives, they can be set or
 * replaced after rows are bound.
 */
package com.brasavia.presentation.modules.main.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.interfaces.OnCancelClickListener;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.common.interfaces.OnSubViewClickListener;
import com.brasavia.presentation.modules.main.holders.MaterialHolder;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * @Description: 我的资源--资源适配器
 */
public class MaterialAdapter extends RecyclerArrayAdapter<MaterialModel> implements OnSubViewClickListener, OnMoreViewClickListener, OnCancelClickListener {

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        mOnSubViewClickListener = onSubViewClickListener;
    }

    private OnSubViewClickListener mOnSubViewClickListener;

    public void setOnMoreViewClickListener(OnMoreViewClickListener onSubViewClickListener) {
        mOnMoreViewClickListener = onSubViewClickListener;
    }

    private OnMoreViewClickListener mOnMoreViewClickListener;

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        mOnCancelClickListener = onCancelClickListener;
    }

    private OnCancelClickListener mOnCancelClickListener;

    public MaterialAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        MaterialHolder viewHolder = new MaterialHolder(DataBindingUtil.inflate(layoutInflater, R.layout.item_material_layout, parent, false));
        // Registering the adapter rather than the outer listeners lets a holder created earlier
        // reach a listener set later.
        viewHolder.setOnSubViewClickListener(this);
        viewHolder.setOnMoreViewClickListener(this);
        viewHolder.setOnCancelClickListener(this);
        return viewHolder;
    }

    @Override
    public void onConfigClick(View v, int pos) {
        // Called without a null check: a sub-view listener must be set before any config click, or
        // this throws NullPointerException.
        mOnSubViewClickListener.onConfigClick(v, pos);
    }

    @Override
    public void onMoreClick(View v, int pos) {
        // With no more-listener set, the click is dropped.
        if (mOnMoreViewClickListener != null) {
            mOnMoreViewClickListener.onMoreClick(v, pos);
        }
    }

    @Override
    public void onCancelClick(View v, int pos) {
        // With no cancel listener set, the click is dropped.
        if (mOnCancelClickListener != null) {
            mOnCancelClickListener.onCancelClick(v, pos);
        }
    }
}

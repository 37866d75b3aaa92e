/*
 * Recycler adapter for the home live room list that reports one view type for every position and
 * inflates a LiveroomHolder for each row.
 */
package com.brasavia.presentation.modules.main.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.brasavia.presentation.R;
import com.brasavia.presentation.modules.main.holders.LiveroomHolder;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * @Description: 首页直播间适配器
 */
public class LiveroomAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_EXCELLENT_COURSE = 1;

    public LiveroomAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // No instanceof check: items of any class get this type and therefore a LiveroomHolder.
        return TYPE_EXCELLENT_COURSE;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveroomHolder(DataBindingUtil.inflate(layoutInflater, R.layout.item_home_liveroom_layout, parent, false));
    }
}

/*
 * Shows ExcellentCourseBean items in item_liveroom_course_layout rows, reusing
 * CourseLiveroomHolder from the search module. It only creates holders: no click listener is
 * stored or relayed, so any row interaction is left to the holder.
 */
package com.brasavia.presentation.modules.personal.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.brasavia.presentation.R;
import com.brasavia.presentation.databinding.ItemLiveroomCourseLayoutBinding;
import com.brasavia.presentation.modules.main.models.ExcellentCourseBean;
import com.brasavia.presentation.modules.search.holders.CourseLiveroomHolder;
import com.easyrecyclerview.adapter.BaseViewHolder;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MyLiveAdapter extends RecyclerArrayAdapter<ExcellentCourseBean> {

    public MyLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view; no listener is
        // registered on the holder.
        CourseLiveroomHolder viewHolder = new CourseLiveroomHolder((ItemLiveroomCourseLayoutBinding) DataBindingUtil.inflate(layoutInflater, R.layout.item_liveroom_course_layout, parent, false));
        return viewHolder;
    }
}

/*
 * Binds one history entry to a row: the name, a 人学过 view count and a price label that reads 免费
 * when the parsed money is zero. img is loaded on every bind. The more icon forwards taps, with
 * the row's position, to the listener set through setOnMoreViewClickListener.
 */
package com.brasavia.presentation.modules.personal.holder;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;

import com.brasavia.data.net.vo.response.MyHistoryListResponse;
import com.brasavia.presentation.common.interfaces.OnMoreViewClickListener;
import com.brasavia.presentation.common.utils.ImageLoadUtil;
import com.brasavia.presentation.databinding.ItemMyHistoryLayoutBinding;
import com.easyrecyclerview.adapter.BaseViewHolder;

public class MyHistoryHolder extends BaseViewHolder<MyHistoryListResponse.DataBean.RowsBean, ItemMyHistoryLayoutBinding> {


    private OnMoreViewClickListener mOnMoreViewClickListener;

    public void setOnMoreViewClickListener(OnMoreViewClickListener onSubViewClickListener) {
        this.mOnMoreViewClickListener = onSubViewClickListener;
    }

    public <T extends ViewDataBinding> MyHistoryHolder(ItemMyHistoryLayoutBinding itemMaterialLayoutBinding) {
        super(itemMaterialLayoutBinding);
    }

    @Override
    public void setData(MyHistoryListResponse.DataBean.RowsBean data) {
        super.setData(data);


        ((ItemMyHistoryLayoutBinding) dataBinding).tvTitle.setText(data.name);
        ((ItemMyHistoryLayoutBinding) dataBinding).tvViews.setText(data.views + "人学过");
        // money must be numeric when present; a null or empty value is treated like "0". "0" or
        // "0.00" shows 免费, any other value shows as sent.
        float fmoney = TextUtils.isEmpty(data.money) ? 0 : Float.parseFloat(data.money);
        ((ItemMyHistoryLayoutBinding) dataBinding).tvMoney.setText(fmoney == 0 ? "免费" : data.money);

        // No null check comes before this load, unlike the pic1 check in the course row, so a null
        // img is left to ImageLoadUtil.
        ImageLoadUtil.loadImageFromUrl(getContext(), data.img, ((ItemMyHistoryLayoutBinding) dataBinding).ivImage);


        ((ItemMyHistoryLayoutBinding) dataBinding).ivMore.setOnClickListener(v ->
        {
            // Taps are dropped while no listener is set. The listener receives the more icon
            // itself and the position looked up when tapped, which can differ from the position at
            // bind time.
            if (mOnMoreViewClickListener != null) {
                mOnMoreViewClickListener.onMoreClick(((ItemMyHistoryLayoutBinding) dataBinding).ivMore, getAdapterPosition());
            }
        });

    }


}
